package norterex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Labeled, editable combo box: the user picks one of the offered values or types another one.
 * Every change of the text reaches {@link #onValueChanged}, a newly selected entry also
 * {@link #onIndexChanged}.
 */
public abstract class ComboBoxOption extends ComboBase {

	private final DefaultComboBoxModel model = new DefaultComboBoxModel();
	private final JComboBox comboBox = new JComboBox(model);

	protected ComboBoxOption(String title) {
		super(title);
		comboBox.setEditable(true);
		comboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					onIndexChanged(comboBox.getSelectedIndex());
				}
			}
		});
		getEditor().getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				onValueChanged();
			}

			public void removeUpdate(DocumentEvent e) {
				onValueChanged();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		bindLabel(comboBox);
		setComponent(comboBox);
	}

	@Override
	protected JComponent createComponent() {
		return comboBox;
	}

	/**
	 * Replaces the offered values. The typed text is kept unless selectFirst is set, which selects
	 * the first value.
	 */
	public void setOptions(List options, boolean selectFirst) {
		String text = getText();
		model.removeAllElements();
		for (Iterator i = options.iterator(); i.hasNext();) {
			model.addElement(i.next());
		}
		if (selectFirst && model.getSize() > 0) {
			select(model.getElementAt(0));
		} else {
			getEditor().setText(text);
		}
	}

	/**
	 * Hands the current text on as a change, e.g. after the options were set up.
	 */
	public void refresh() {
		onValueChanged();
	}

	/**
	 * Called for every change of the text; tells the panel's listeners.
	 */
	protected void onValueChanged() {
		onUpdate();
	}

	/**
	 * Called when an entry of the list gets selected; -1 for a text that is none of them.
	 */
	public void onIndexChanged(int index) {
	}

	/**
	 * Shows the given value, offered or not.
	 */
	public void select(Object value) {
		comboBox.setSelectedItem(value);
		getEditor().setText(value != null ? value.toString() : "");
	}

	/**
	 * Adds a value that is not offered yet to the end of the list, so it can be picked again.
	 */
	public void recordValue(String value) {
		if (value != null && model.getIndexOf(value) < 0) {
			model.addElement(value);
		}
	}

	/**
	 * @return the trimmed text, or null when it is empty
	 */
	public String getPattern() {
		String text = getText().trim();
		return text.length() > 0 ? text : null;
	}

	String getText() {
		String text = getEditor().getText();
		return text != null ? text : "";
	}

	private JTextComponent getEditor() {
		return (JTextComponent) comboBox.getEditor().getEditorComponent();
	}
}
