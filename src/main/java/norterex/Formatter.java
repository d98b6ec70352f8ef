package norterex;

import javax.swing.JLabel;

/**
 * Turns plain English texts into the forms the user interface shows them in: a label that
 * stands in front of its field ends with a colon, a heading starts with a capital letter.
 */
public final class Formatter {

  /** Whether a text that already ends with a colon keeps it instead of getting a second one. */
  private static boolean lenient;

  /** Whether an empty label text is reported as an error. */
  private static boolean strict;

  public static void setLenient(final boolean on) {
    lenient = on;
  }

  public static void setStrict(final boolean on) {
    strict = on;
  }

  /**
   * The text as a field label: trimmed, with a colon appended, e.g. "Preview" gives "Preview:".
   * When lenient, "Preview:" stays "Preview:".
   */
  public static String format(final String text) {
    final String trimmed = text.trim();
    if (strict && trimmed.length() == 0) {
      Checks.logError("Empty label text");
    }
    if (lenient && trimmed.endsWith(":")) {
      return trimmed;
    }
    return trimmed + ":";
  }

  /**
   * A label that shows the label form of the text, e.g. "Suggest to" gives "Suggest to:".
   */
  public static JLabel createLabel(final String text) {
    return new JLabel(format(text));
  }

  /**
   * Same as format: the label form of the text.
   */
  public static String localize(final String text) {
    return format(text);
  }

  /**
   * The text with its first character in upper case; the rest stays as it is. An empty text
   * is returned unchanged.
   */
  public static String capitalize(final String text) {
    if (text.length() == 0) {
      return text;
    }
    return Character.toUpperCase(text.charAt(0)) + text.substring(1);
  }

  private Formatter() {
  }
}
