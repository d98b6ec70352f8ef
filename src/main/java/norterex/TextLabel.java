/*
 * Shows a labelled, read-only text value using a non-editable, transparent JTextField that is
 * registered as the ComboBase component.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class TextLabel extends ComboBase {
	public static TextLabel create(String name) {
		return new TextLabel(name);
	}

	public static TextLabel createNarrow(String name) {
		TextLabel prompt = create(name);
		// One column gives the field a minimal preferred width.
		prompt.textField.setColumns(1);
		return prompt;
	}

	public static ComboBase createWithText(String name, String text) {
		TextLabel result = createNarrow(name);
		result.setText(text);
		return result;
	}

	private final JTextField textField;

	private boolean selectable = true;

	protected TextLabel(String labelText) {
		super(labelText);
		textField = new JTextField();
		textField.setEditable(false);
		textField.setOpaque(false);
		// With a null background and opacity turned off, the parent's background shows through the
		// field.
		textField.setBackground(null);
		setComponent(textField);
	}

	@Override
	protected JComponent createComponent() {
		return textField;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setText(String text) {
		// Null is shown as an empty field instead of being passed to the text field.
		if (text == null) {
			text = "";
		}
		textField.setText(text);
	}

	protected final JTextField getTextField() {
		return textField;
	}
}
