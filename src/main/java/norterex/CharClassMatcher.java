/*
 * Base for word splitters that classify characters: a letter, or any character from the
 * constructor's string, counts as allowed, and digits are tested separately.
 */
package norterex;

/**
 * Simple word splitter.
 */
abstract class CharClassMatcher extends AbstractWordSplitter {
	public CharClassMatcher(String allowedChars) {
		this.allowed = allowedChars.toCharArray();
	}

	protected final boolean isAllowedChar(char ch) {
		// Letters pass before the extra list is scanned, so listing letters in allowedChars
		// changes nothing.
		if (Character.isLetter(ch))
			return true;
    for (int i = 0; i < allowed.length; i++) {
      if (ch == allowed[i])
				return true;
    }
    return false;
	}

	protected final boolean isDigitChar(char ch) {
		return Character.isDigit(ch);
	}

	private char[] allowed;
}
