/*
 * Connects an editable text cell to a TextFieldModel that parses text into values and formats
 * values back. Null text always maps to a null value. getValue parses, reformats and parses again
 * so the result is normalised. refreshField rewrites the cell in canonical form and silently skips
 * unparsable text. commitValue only touches the cell when the text actually changes.
 */
package norterex;

import java.text.ParseException;

public class TextFieldEditor extends FieldEditorBase
{
	private final TextFieldModel formatter;

	protected TextFieldEditor(EditableTextCell result, TextFieldModel formatter)
	{
		super(result, formatter.getLength(), formatter.getModel());
		Checks.notNull(formatter);
		// The cell is editable only when the model's length is 0.
		result.setEditable(formatter.getLength() == 0);
		result.getTextComponent().addFocusListener(new FocusLostHandler(this));
		if (formatter.getDocument() != null)
			result.getTextComponent().setDocument(formatter.getDocument());
		this.formatter = formatter;
	}

	protected final void commitValue(Object value)
	{
		final String formatedValue = formatValue(value);
		// Skipping equal text avoids rewriting the cell when nothing changed.
		if (!CompareUtils.areEqual(formatedValue, getCell().getTextField().getText()))
			getCell().setText(formatedValue);
	}

	final String formatValue(Object value)
	{
		return (value != null ? formatter.format(value) : null);
	}

	protected final Object getValue() throws FormException
	{
		// The round trip returns the value as the formatted text would parse, and any parse
		// failure surfaces as a FormException.
		return parseValue(formatValue(parseValue(getCell().getTextOrNull())));
	}

	void refreshField()
	{
		try
		{
			commitValue(parseValue(getCell().getTextOrNull()));
		}
		catch (FormException ex)
		{
			// ignore
		}
	}

	private Object parseValue(String value) throws FormException
	{
		if (value == null)
			return null;
		try
		{
			return formatter.parse(value);
		}
		catch (ParseException ex)
		{
			// Turns a ParseException into a FormException bound to this cell with the cell title's
			// invalid-value message.
			throw new FormException(getCell(), UiMessages.getInvalidValueMessage(getCell().getTitle()));
		}
	}
}
