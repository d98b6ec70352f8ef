/*
 * Decides camel-case word boundaries between two adjacent characters, using the allowed character
 * set from CharClassMatcher.
 */
package norterex;

public final class CamelCaseBoundary extends CharClassMatcher
{
	public CamelCaseBoundary(final String allowedChars)
	{
		super(allowedChars);
	}

	/**
	 * Both characters must be allowed or digits. After a lowercase letter there is a boundary at
	 * the start or before any allowed character. Otherwise the right character must be an allowed
	 * non-lowercase character, or at the start also a digit.
	 */
	@Override
	protected boolean isWordBoundary(final char leftChar, final char rightChar, final boolean atBegin)
	{
		if (!isAllowedChar(leftChar) && !isDigitChar(leftChar))
			return false;
		if (!isAllowedChar(rightChar) && !isDigitChar(rightChar))
			return false;
		if (Character.isLowerCase(leftChar))
			return atBegin || isAllowedChar(rightChar);

		if (!atBegin)
			return isUpperBoundary(rightChar);
		return isUpperBoundary(rightChar) || isDigitChar(rightChar);
	}

	/**
	 * True for an allowed character that is not lowercase.
	 */
	private boolean isUpperBoundary(final char rightChar)
	{
		return isAllowedChar(rightChar) && !Character.isLowerCase(rightChar);
	}
}
