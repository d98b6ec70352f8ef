package norterex;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class IntegerRangeField extends TextFieldEditor {
	/**
	 * A single lazily created instance shared by all fields. The pattern "0" gives plain integers
	 * without grouping or decimals.
	 */
	private static NumberFormat numberFormat;

	/**
	 * @return the {@link NumberFormat} instance to be used for converting numbers to string representations
	 */
	public static NumberFormat numberFormat() {
		if (numberFormat == null) {
			numberFormat = new DecimalFormat("0");
		}
		return numberFormat;
	}

	public static TextFieldModel createFormatter(int digits, Alignment alignment) {
		return new FormatValue(numberFormat(), digits, alignment);
	}

	public static IntegerRangeField createFromText(String value, int minimum, int maximum) {
		return create(new EditableTextCell(value), minimum, maximum);
	}

	public static IntegerRangeField create(EditableTextCell field, int minimum, int maximum) {
		// The field width is the larger digit count of the two bounds. For example, 0..65535 gives
		// 5 digits.
		return createRanged(field, Math.max(
				DigitCounter.countDigits(minimum), DigitCounter.countDigits(maximum)),
				minimum, maximum);
	}

	public static int checkRange(IntegerRangeField rn, int value, Integer minimum, Integer maximum)
			throws FormException {
		// Null bounds are skipped. Both branches report the same message, which carries both
		// bounds.
		if (minimum != null && value < minimum.intValue()) {
			throw new FormException(rn.getComponent(), UiMessages.getValueOutOfRangeMessage(
					rn.getComponent().getTitle(), rn.formatValue(minimum), rn.formatValue(maximum)));
		} else if (maximum != null && value > maximum.intValue()) {
			throw new FormException(rn.getComponent(), UiMessages.getValueOutOfRangeMessage(
					rn.getComponent().getTitle(), rn.formatValue(minimum), rn.formatValue(maximum)));
		}

		return value;
	}

	/**
	 * @return an {@code int} value between {@code minimum} and {@code maximum} parsed from the given {@code string}
	 * @throws FormException in case {@code string} cannot be parsed into an integer or the result is outside the desired range
	 */
	public static int parseInRange(String string, String label, ComboBase component, int minimum, int maximum)
			throws FormException {
		int value;
		try {
			// Whitespace is not trimmed, so " 5" is rejected. A null string also throws
			// NumberFormatException and gets this message.
			value = Integer.parseInt(string);
		} catch (NumberFormatException ex) {
			throw new FormException(component, "Please enter a " + label + " in the range from " + minimum + " to " + maximum + ".");
		}
		if (!MathUtil2.inRange(minimum, value, maximum)) {
			throw new FormException(component, "The entered " + label + " is not within the range from " + minimum + " to " + maximum + ".");
		}

		return value;
	}

	private final Integer minimum;
	private final Integer maximum;

	/**
	 * Creates a field that is unbounded, i.e. without defined minimum or maximum boundaries.
	 */
	IntegerRangeField(EditableTextCell ju, TextFieldModel bq) {
		super(ju, bq);
		// Null bounds make checkRange and setValue skip all range handling.
		minimum = maximum = null;
	}

	/**
	 * Creates a field with defined bounds.
	 */
	IntegerRangeField(EditableTextCell ju, TextFieldModel bq, int minimum, int maximum) {
		super(ju, bq);
		this.minimum = new Integer(minimum);
		this.maximum = new Integer(maximum);
	}

	/**
	 * @return the value displayed in the field, or null if the field is empty.
	 * @throws FormException if the content represents no valid number, or if bounds have been declared
	 * and the represented number does not lie within them
	 */
	public Integer getNumber() throws FormException {
		Object i = getValue();
		if (i == null) {
			return null;
		}

		try {
			// The stored value is either already an Integer or an object whose text is parsed, for
			// example "42".
			Integer u = i instanceof Integer
					? (Integer) i
					: new Integer(i.toString());
			checkRange(this, u.intValue(), minimum, maximum);
			return u;
		} catch (NumberFormatException ex) {
			throw new FormException(getComponent(), UiMessages.getInvalidValueMessage(getComponent().getTitle()));
		}
	}

	/**
	 * @return the value that is represented by the field's content. If the field is empty or its content
	 * does not represent a valid number within the bounds, a {@link FormException} is thrown.
	 */
	public int getRequiredNumber() throws FormException {
		Integer number = getNumber();
		// An empty field gets the "required" message, while invalid content has already thrown
		// inside getNumber.
		if (number == null) {
			throw new FormException(getComponent(), UiMessages.getTextEmptyMessage(getComponent().getTitle()));
		}

		return number.intValue();
	}

	/**
	 * Changes the represented value to {@code newValue}, clamped to the declared range bounds.
	 *
	 * @param newValue the integer value to be represented by this field.
	 */
	public void setValue(int newValue) {
		// Out-of-range values are clamped rather than rejected. With bounds 1..10, 0 becomes 1 and
		// 15 becomes 10.
		if (minimum != null && newValue < minimum.intValue()) {
			newValue = minimum.intValue();
		} else if (maximum != null && newValue > maximum.intValue()) {
			newValue = maximum.intValue();
		}
		commitValue(new Integer(newValue));
	}

	private static IntegerRangeField createRanged(EditableTextCell ju, int digits, int minimum, int maximum) {
		// Ranged fields are always right-aligned.
		return new IntegerRangeField(ju, createFormatter(digits, Alignment.RIGHT), minimum, maximum);
	}
}
