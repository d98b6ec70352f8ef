package norterex;

import java.text.ParseException;

import javax.swing.text.Document;

/**
 * Text field model around another one that pads the formatted text on the left with spaces to a
 * minimum length, so numbers of a column line up; parsing ignores the padding.
 */
final class PaddedTextFieldModel implements TextFieldModel {

	private final TextFieldModel model;
	private final int minLength;
	private final int columns;

	PaddedTextFieldModel(TextFieldModel model, int minLength, int columns) {
		Checks.notNull(model);
		this.model = model;
		this.minLength = minLength;
		this.columns = columns;
	}

	public String format(Object value) {
		String text = model.format(value);
		if (text == null || text.length() >= minLength) {
			return text;
		}
		StringBuilder padded = new StringBuilder(minLength);
		for (int i = text.length(); i < minLength; i++) {
			padded.append(' ');
		}
		return padded.append(text).toString();
	}

	public Object parse(String text) throws ParseException {
		return model.parse(text.trim());
	}

	public int getLength() {
		return columns;
	}

	public Alignment getModel() {
		return model.getModel();
	}

	public Document getDocument() {
		return model.getDocument();
	}
}
