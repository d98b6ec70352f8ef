package norterex;

import java.awt.Dimension;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A label that is based on a date that will be formatted as a date or time based on the
 * current default format.
 */
public class FormatSpec extends TextLabel implements DateFormatAware {
  private final Date date;
  private final String fallbackText;

  public FormatSpec(String name, String dateLiteral, String fallbackText, boolean forTimeOnly) {
    this(name, parseDate(dateLiteral), fallbackText, forTimeOnly);
  }

  public FormatSpec(String name, Date date, String fallbackText, boolean forTimeOnly) {
    super(name);

    this.date = Checks.notNull(date);
    this.fallbackText = fallbackText;
    setDateFormat((DateFormat)null); // called here to set the text

    // The preferred size is the larger of the fallback text and the long-format text, so switching
    // between them does not resize the field.
    Dimension oldSize = getTextField().getPreferredSize();
    setDateFormat(forTimeOnly ? (DateFormat)DateFormat.getTimeInstance(DateFormat.LONG) : (DateFormat)DateFormat.getDateInstance(DateFormat.LONG));
    Dimension formatSize = getTextField().getPreferredSize();

    getTextField().setPreferredSize(UiUtils.maxSize(oldSize, formatSize));
    // The text is cleared once sizing is done.
    setText(null);
  }

  public void setDateFormat(DateFormat dateFormat) {
    setText(dateFormat != null ? dateFormat.format(date) : fallbackText);
  }

  private static Date parseDate(String text) {
    try {
      // Parsed with the US locale in the default time zone; parsing is lenient, so out-of-range
      // fields roll over, and malformed text throws IllegalLineException.
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
    } catch (ParseException e) {
      throw new IllegalLineException(e);
    }
  }
}
