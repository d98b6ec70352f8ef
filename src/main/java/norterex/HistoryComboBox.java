package norterex;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Editable combo box field whose drop-down offers previously entered texts.
 */
public final class HistoryComboBox extends ComboBase {

	private final JComboBox comboBox;

	public HistoryComboBox(String label) {
		super(label);
		comboBox = new JComboBox(new DefaultComboBoxModel());
		comboBox.setEditable(true);
		setComponent(comboBox);
		bindLabel(comboBox);
		// Every edit of the text tells the panel's listeners.
		getEditorField().getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				onUpdate();
			}

			public void removeUpdate(DocumentEvent e) {
				onUpdate();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	@Override
	protected JComponent createComponent() {
		return comboBox;
	}

	private JTextField getEditorField() {
		return (JTextField) comboBox.getEditor().getEditorComponent();
	}

	public void setColumns(int columns) {
		getEditorField().setColumns(columns);
	}

	/**
	 * The entered text, or null when the field is empty.
	 */
	public String getText() {
		String text = getEditorField().getText();
		return text == null || text.length() == 0 ? null : text;
	}

	public void setText(String text) {
		comboBox.setSelectedItem(text);
	}

	public void setSelection(Object item) {
		comboBox.setSelectedItem(item);
	}

	/**
	 * Replaces the drop-down entries; with selectFirst the first entry becomes the text.
	 */
	public void setHistory(List items, boolean selectFirst) {
		DefaultComboBoxModel model = new DefaultComboBoxModel(items.toArray());
		if (!selectFirst) {
			model.setSelectedItem(null);
		}
		comboBox.setModel(model);
	}
}
