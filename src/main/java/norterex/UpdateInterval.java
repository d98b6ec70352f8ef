/*
 * A fixed set of update-check intervals (1, 7 and 30 days) with display labels, and a check for
 * whether a new update check is due.
 */
package norterex;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class UpdateInterval extends NamedValue implements TextProvider {
  public static final UpdateInterval DAILY = new UpdateInterval("daily", "Daily", 1);
  public static final UpdateInterval WEEKLY = new UpdateInterval("weekly", "Weekly", 7);
  public static final UpdateInterval MONTHLY = new UpdateInterval("monthly", "Monthly", 30);

  private final String label;
  private final int days;

  public static List getAllIntervals() {
    // The list is in a fixed order (daily, weekly, monthly) and cannot be modified.
    return Collections.unmodifiableList(Arrays.asList(new UpdateInterval[]{DAILY, WEEKLY, MONTHLY}));
  }

  public static boolean isDue(Date lastCheck, UpdateInterval interval) {
    // When there has never been a check, a check is always due.
    if (lastCheck == null) {
      return true;
    }

    // The 24L factor makes the product a long; 30 days is 2,592,000,000 ms, which would overflow
    // an int. Example: WEEKLY adds 604,800,000 ms, and the check is due only once that moment has
    // strictly passed.
    long due = lastCheck.getTime() + interval.days * 24L * 60L * 60L * 1000L;
    return System.currentTimeMillis() > due;
  }

  private UpdateInterval(String name, String label, int days) {
    super(name);
    this.label = label;
    this.days = days;
  }

  public String getText() {
    return this.label;
  }
}
