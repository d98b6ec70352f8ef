/*
 * Adapts a java.text.Format to a text field model. Formatting and parsing delegate to the format,
 * while the column count and alignment are fixed at construction. parse throws ParseException when
 * the start of the text cannot be parsed, and no document is supplied.
 */
package norterex;

import java.text.Format;
import java.text.ParseException;

import javax.swing.text.Document;

public class FormatValue implements TextFieldModel {

	private final Format format;
	private final int columns;
	private final Alignment alignment;

	public FormatValue(Format format1, int i, Alignment alignment) {
		Checks.notNull(format1);
		Checks.notNull(alignment);
		format = format1;
		this.columns = i;
		this.alignment = alignment;
	}

	public String format(Object obj) {
		return format.format(obj);
	}

	public Object parse(String s) throws ParseException {
		return format.parseObject(s);
	}

	public int getLength() {
		return columns;
	}

	public Alignment getModel() {
		return alignment;
	}

	public Document getDocument() {
		return null;
	}
}
