package norterex;

import javax.swing.text.JTextComponent;

/**
 * Helpers for the text components of the labeled text fields.
 */
final class TextFieldUtils {

	private TextFieldUtils() {
	}

	/**
	 * Readies a text component for getting the focus: its text is selected unless the user has
	 * already selected a part of it.
	 */
	public static void prepare(JTextComponent component) {
		SelectAllOnFocus.selectAllIfUnselected(component);
	}

	/**
	 * Sets the text, null as an empty text, and moves the caret to the start so the beginning of a
	 * long value is shown.
	 */
	public static void setText(String text, JTextComponent component) {
		component.setText(text != null ? text : "");
		component.setCaretPosition(0);
	}
}
