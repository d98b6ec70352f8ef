package norterex;

/**
 * Prepares line text for word-wise comparison.
 */
final class TokenUtil {
  private TokenUtil() {
  }

  /**
   * With ignoreWhitespace, leading and trailing whitespace is dropped and every inner run of
   * whitespace becomes one space, so "a \t b " gives "a b"; with ignoreCase, the text is lower
   * cased.
   */
  public static String tokenize(String text, boolean ignoreWhitespace, boolean ignoreCase) {
    String result = text;
    if (ignoreWhitespace) {
      final StringBuilder buffer = new StringBuilder(text.length());
      boolean pendingSpace = false;
      for (int i = 0; i < text.length(); i++) {
        final char c = text.charAt(i);
        if (Character.isWhitespace(c)) {
          pendingSpace = buffer.length() > 0;
          continue;
        }
        if (pendingSpace) {
          buffer.append(' ');
          pendingSpace = false;
        }
        buffer.append(c);
      }
      result = buffer.toString();
    }
    if (ignoreCase) {
      result = result.toLowerCase();
    }
    return result;
  }
}
