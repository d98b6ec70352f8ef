package norterex;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Useful date functions.
 */
public final class DateUtil {
  public static final TraceLogger LOG = ServiceLocator.find("sm.settings.date");

  /**
   * Month is 1-based, e.g. date(2020, 1, 5) is 5 January at local midnight.
   */
  public static Date date(final int year, final int month, final int day) {
    final Calendar cal = Calendar.getInstance();
    cal.set(year, month - 1, day, 0, 0, 0);
    cal.set(Calendar.MILLISECOND, 0);
    return cal.getTime();
  }

  /**
   * Rejects NUL characters, forbidden letters, runs longer than four of one letter, and a letter
   * reappearing after another; quoted text is skipped.
   */
  public static boolean isValidPattern(String pattern, String forbidden) {
    final Set letters = new HashSet();

    boolean quoted = false;
    char lastLetter = '\0';
    int repetitions = 0;
    for (int i = 0; i < pattern.length(); ++i) {
      final char c = pattern.charAt(i);
      // A NUL character makes the whole pattern invalid.
      if (c == '\0') return false;
      if (c == '\'') {
        lastLetter = '\0';
        repetitions = 0;
        quoted = !quoted;
        continue;
      }
      if (quoted)
        continue;
      if (!Character.isLetter(c))
        continue;
      if (StringUtils.contains(forbidden, c))
        return false;
      if (c == lastLetter) {
        ++repetitions;
        if (repetitions > 4)
          return false;
      }
      else {
        lastLetter = c;
        repetitions = 1;
        // A letter seen in an earlier run fails, so "dd.MM.dd" is invalid.
        if (!letters.add(new Character(c)))
          return false;
      }
    }

    return true;
  }

  /**
   * @see #logInvalidPattern(String, IllegalArgumentException)
   */
  public static DateFormat createDateFormat(final String pattern) {
    // Returns null for a null or unparsable pattern; the latter is logged.
    if (pattern == null)
      return null;

    try {
      return new SimpleDateFormat(pattern);
    }
    catch (IllegalArgumentException e) {
      logInvalidPattern(pattern, e);
      return null;
    }
  }

  /**
   * @param pattern
   * the date pattern defined by {@link SimpleDateFormat}
   * @param y234
   * whether the year is written with four digits
   * @return
   * the pattern with each date and time letter written twice (once only)
   */
  public static String normalizePattern(final String pattern, final boolean y234) {
    final StringBuilder newPattern = new StringBuilder(30);
    char ch = '\0';
    for (int i = 0, len = pattern.length(); i < len; ++i) {
      ch = pattern.charAt(i);

      // Each date or time letter is emitted once as a pair, e.g. "d.M.yyyy" gives "dd.MM.yy", or
      // "dd.MM.yyyy" with y234.
      if (StringUtils.contains("dMyHhKkms", ch)) {
        if (!StringUtils.containsChar(newPattern, ch)) {
          // Two extra 'y' are added before the normal pair, giving four.
          if (y234 && ch == 'y') {
            newPattern.append(ch).append(ch);
          }
          newPattern.append(ch).append(ch);
        }
      }
      else
        newPattern.append(ch);
    }

    return newPattern.toString();
  }

  /**
   * @param format
   * a date format used to derive the pattern
   * @param y234
   * the pattern to return for other formats; if it contains
   * <code>"yyy"</code>, the year is written with four digits
   * @return
   * the normalized pattern of <code>format</code> or <code>y234</code> if
   * <code>format</code> is not a {@link SimpleDateFormat} instance
   */
  public static String patternFor(final DateFormat format, final String y234) {
    if (format instanceof SimpleDateFormat) {
      return normalizePattern(((SimpleDateFormat)format).toPattern(),
          y234 != null && y234.contains("yyy"));
    }

    return y234;
  }

  /**
   * @param pattern the invalid pattern
   * @param e the occurred exception
   */
  public static void logInvalidPattern(String pattern, IllegalArgumentException e) {
    LOG.warn("Invalid date-pattern '" + pattern + "'", e);
  }

  public static DelegatingDateFormat wrapFormat(DateFormat format) {
    return new DelegatingDateFormat(format);
  }
}
