/*
 * Formats a single argument into a java.text.MessageFormat pattern, where it fills the {0}
 * placeholder.
 */
package norterex;

import java.text.MessageFormat;

public class MessageFormatter {
  public static String format(String pattern, Object arg) {
    return MessageFormat.format(pattern, arg);
  }
}
