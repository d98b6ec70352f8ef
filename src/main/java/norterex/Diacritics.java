/*
 * Converts text between precomposed Latin letters and a base letter followed by one combining
 * mark, for grave, acute, circumflex, tilde, diaeresis, ring above and cedilla. removeAccents
 * composes and addAccents decomposes, and both cover the same letter and mark pairs. Both share
 * one pattern: the StringBuilder stays null until the first character that changes, a private
 * helper creates it by copying the unchanged prefix, and if nothing changes the input String
 * itself is returned. A null input yields null.
 */
package norterex;

/**
 * Converts between precomposed accented characters and base letters followed by combining diacritical marks.
 *
 */
public class Diacritics {
	/**
	 * Combines letters followed by a combining diacritical mark into precomposed characters.
	 * Combining marks that cannot be combined with the preceding character are dropped.
	 *
	 * @param text text
	 * @return The text with precomposed characters.
	 */
	public static String removeAccents(String text) {
		if (text == null)
			return null;
		// Stays null until the first combining mark is seen; after that, every later character is
		// either copied into it or merged by replaceAccent.
		StringBuilder result = null;
		int len = text.length();
		// Starting at 1 lets each mark look back at the character before it. A mark at index 0 is
		// therefore never examined and stays in the output, and text of length 0 or 1 is returned
		// unchanged.
		for (int i = 1; i < len; i++) {
			char decorated = text.charAt(i);
			// Each branch lists the letters that accept this mark, and at the same position in the
			// second string their precomposed forms; replaceAccent pairs the two strings by index.
			if (decorated == 0x0300) // COMBINING GRAVE ACCENT
				result = replaceAccent(i, "AaEeIiOoUu", "ÀàÈèÌìÒòÙù", text, result);
			else if (decorated == 0x0301) // COMBINING ACUTE ACCENT
				result = replaceAccent(i, "AaEeIiOoUuYy", "ÁáÉéÍíÓóÚúÝý", text, result);
			else if (decorated == 0x0302) // COMBINING CIRCUMFLEX ACCENT
				result = replaceAccent(i, "AaEeIiOoUuYy", "ÂâÊêÎîÔôÛûŶŷ", text, result);
			else if (decorated == 0x0303) // COMBINING TILDE
				result = replaceAccent(i, "AaNnOoUu", "ÃãÑñÕõŨũ", text, result);
			else if (decorated == 0x0308) // COMBINING DIAERESIS
				result = replaceAccent(i, "AaEeIiOoUuYy", "ÄäËëÏïÖöÜüŸÿ", text, result);
			else if (decorated == 0x030A) // COMBINING RING ABOVE
				result = replaceAccent(i, "Aa", "Åå", text, result);
			else if (decorated == 0x0327) // COMBINING CEDILLA
				result = replaceAccent(i, "Cc", "Çç", text, result);
			else if (result != null) {
				// Ordinary characters are appended only once copying has started; before that,
				// they belong to the prefix that the helper copies.
				result.append(decorated);
			}
		}
		if (result == null)
			return text;
		else
			return result.toString();
	}

	/**
	 * Splits precomposed accented characters into the base letter followed by a combining diacritical mark.
	 *
	 * @param text text
	 * @return The decomposed text.
	 */
	public static String addAccents(String text) {
		// For example "café" comes back as "cafe" followed by U+0301, five chars long.
		if (text == null)
			return null;
		StringBuilder result = null;
		int len = text.length();
		for (int i = 0; i < len; i++) {
			char c = text.charAt(i);
			switch (c) {
				// Unlisted characters are copied only after the builder exists; earlier ones are
				// covered by the prefix that appendAccent copies.
				default:
					if (result != null)
						result.append(c);
					break;
				case ('À'):
					result = appendAccent("A" + (char) 0x0300, i, text, result);
					break;
				case ('Á'):
					result = appendAccent("A" + (char) 0x0301, i, text, result);
					break;
				case ('Â'):
					result = appendAccent("A" + (char) 0x0302, i, text, result);
					break;
				case ('Ã'):
					result = appendAccent("A" + (char) 0x0303, i, text, result);
					break;
				case ('Ä'):
					result = appendAccent("A" + (char) 0x0308, i, text, result);
					break;
				case ('Å'):
					result = appendAccent("A" + (char) 0x030A, i, text, result);
					break;
				case ('Ç'):
					result = appendAccent("C" + (char) 0x0327, i, text, result);
					break;
				case ('È'):
					result = appendAccent("E" + (char) 0x0300, i, text, result);
					break;
				case ('É'):
					result = appendAccent("E" + (char) 0x0301, i, text, result);
					break;
				case ('Ê'):
					result = appendAccent("E" + (char) 0x0302, i, text, result);
					break;
				case ('Ë'):
					result = appendAccent("E" + (char) 0x0308, i, text, result);
					break;
				case ('Ì'):
					result = appendAccent("I" + (char) 0x0300, i, text, result);
					break;
				case ('Í'):
					result = appendAccent("I" + (char) 0x0301, i, text, result);
					break;
				case ('Î'):
					result = appendAccent("I" + (char) 0x0302, i, text, result);
					break;
				case ('Ï'):
					result = appendAccent("I" + (char) 0x0308, i, text, result);
					break;
				case ('Ñ'):
					result = appendAccent("N" + (char) 0x0303, i, text, result);
					break;
				case ('Ò'):
					result = appendAccent("O" + (char) 0x0300, i, text, result);
					break;
				case ('Ó'):
					result = appendAccent("O" + (char) 0x0301, i, text, result);
					break;
				case ('Ô'):
					result = appendAccent("O" + (char) 0x0302, i, text, result);
					break;
				case ('Õ'):
					result = appendAccent("O" + (char) 0x0303, i, text, result);
					break;
				case ('Ö'):
					result = appendAccent("O" + (char) 0x0308, i, text, result);
					break;
				case ('Ũ'):
					result = appendAccent("U" + (char) 0x0303, i, text, result);
					break;
				case ('Ù'):
					result = appendAccent("U" + (char) 0x0300, i, text, result);
					break;
				case ('Ú'):
					result = appendAccent("U" + (char) 0x0301, i, text, result);
					break;
				case ('Û'):
					result = appendAccent("U" + (char) 0x0302, i, text, result);
					break;
				case ('Ü'):
					result = appendAccent("U" + (char) 0x0308, i, text, result);
					break;
				case ('Ŷ'):
					result = appendAccent("Y" + (char) 0x0302, i, text, result);
					break;
				case ('Ý'):
					result = appendAccent("Y" + (char) 0x0301, i, text, result);
					break;
				case ('Ÿ'):
					result = appendAccent("Y" + (char) 0x0308, i, text, result);
					break;
				case ('à'):
					result = appendAccent("a" + (char) 0x0300, i, text, result);
					break;
				case ('á'):
					result = appendAccent("a" + (char) 0x0301, i, text, result);
					break;
				case ('â'):
					result = appendAccent("a" + (char) 0x0302, i, text, result);
					break;
				case ('ã'):
					result = appendAccent("a" + (char) 0x0303, i, text, result);
					break;
				case ('ä'):
					result = appendAccent("a" + (char) 0x0308, i, text, result);
					break;
				case ('å'):
					result = appendAccent("a" + (char) 0x030A, i, text, result);
					break;
				case ('ç'):
					result = appendAccent("c" + (char) 0x0327, i, text, result);
					break;
				case ('è'):
					result = appendAccent("e" + (char) 0x0300, i, text, result);
					break;
				case ('é'):
					result = appendAccent("e" + (char) 0x0301, i, text, result);
					break;
				case ('ê'):
					result = appendAccent("e" + (char) 0x0302, i, text, result);
					break;
				case ('ë'):
					result = appendAccent("e" + (char) 0x0308, i, text, result);
					break;
				case ('ì'):
					result = appendAccent("i" + (char) 0x0300, i, text, result);
					break;
				case ('í'):
					result = appendAccent("i" + (char) 0x0301, i, text, result);
					break;
				case ('î'):
					result = appendAccent("i" + (char) 0x0302, i, text, result);
					break;
				case ('ï'):
					result = appendAccent("i" + (char) 0x0308, i, text, result);
					break;
				case ('ũ'):
					result = appendAccent("u" + (char) 0x0303, i, text, result);
					break;
				case ('ñ'):
					result = appendAccent("n" + (char) 0x0303, i, text, result);
					break;
				case ('ò'):
					result = appendAccent("o" + (char) 0x0300, i, text, result);
					break;
				case ('ó'):
					result = appendAccent("o" + (char) 0x0301, i, text, result);
					break;
				case ('ô'):
					result = appendAccent("o" + (char) 0x0302, i, text, result);
					break;
				case ('õ'):
					result = appendAccent("o" + (char) 0x0303, i, text, result);
					break;
				case ('ö'):
					result = appendAccent("o" + (char) 0x0308, i, text, result);
					break;
				case ('ù'):
					result = appendAccent("u" + (char) 0x0300, i, text, result);
					break;
				case ('ú'):
					result = appendAccent("u" + (char) 0x0301, i, text, result);
					break;
				case ('û'):
					result = appendAccent("u" + (char) 0x0302, i, text, result);
					break;
				case ('ü'):
					result = appendAccent("u" + (char) 0x0308, i, text, result);
					break;
				case ('ŷ'):
					result = appendAccent("y" + (char) 0x0302, i, text, result);
					break;
				case ('ý'):
					result = appendAccent("y" + (char) 0x0301, i, text, result);
					break;
				case ('ÿ'):
					result = appendAccent("y" + (char) 0x0308, i, text, result);
					break;
			}
		}
		if (result == null)
			return text;
		else
			return result.toString();
	}

	/**
	 * On first use, copies text[0, i) so that everything before the accented character is kept,
	 * then appends the base letter and its mark. The capacity text.length() is only a starting
	 * size, since each replacement adds one char.
	 */
	private static StringBuilder appendAccent(String accented, int i, String text, StringBuilder result) {
		if (result == null) {
			result = new StringBuilder(text.length());
			result.append(text, 0, i);
		}
		result.append(accented);
		return result;
	}

	private static StringBuilder replaceAccent(int i, String replaced, String replacedBy, String text, StringBuilder result) {
		// Reads the character before the mark from the original text, not from the builder. When
		// that character is one of the listed letters, it is either in the uncopied prefix or was
		// the last char appended, so it is the builder's final char.
		int replaceIndex = replaced.indexOf(text.charAt(i - 1));
		// Example: for "e" + U+0301 + "t", at i = 1 'e' has index 3 in "AaEeIiOoUuYy", so
		// replacedBy.charAt(3) 'é' is used and the result becomes "ét".
		if (replaceIndex >= 0) {
			if (result == null) {
				result = new StringBuilder(text.length() + 2);
				// substring(0, i - 1) leaves out the base letter, which the precomposed char
				// replaces.
				result.append(text.substring(0, i - 1));
			} else {
				// Removes the base letter that the main loop appended one step earlier.
				result.delete(result.length() - 1, result.length());
			}
			result.append(replacedBy.charAt(replaceIndex));
		} else if (result == null) {
			result = new StringBuilder(text.length() + 2);
			result.append(text.substring(0, i));
		}
		return result;
	}
}
