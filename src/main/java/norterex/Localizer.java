/*
 * Supplies fixed English strings for a check-for-new-version feature. lastCheckMessage formats the
 * given date with the caller's DateFormat inside a sentence.
 */
package norterex;

import java.text.DateFormat;
import java.util.Date;

public class Localizer {

  public static String title() {
    return "Check for New Version";
  }

  /**
   * Returns exactly the same text as title.
   */
  public static String titleAlias() {
    return title();
  }

  public static String description() {
    return "Check www.vendor.example for new program version.";
  }

  public static String autoCheckLabel() {
    return "Automatically check for new program version";
  }

  public static String dialogTitle() {
    return "Check for New Version";
  }

  public static String lastCheckMessage(Date lastCheck, DateFormat format) {
    return "The last check was performed on " + format.format(lastCheck) + ".";
  }
}
