/*
 * Wraps another DateFormat behind the SimpleDateFormat type, forwarding format and parse to it.
 * Both overrides are synchronized on this wrapper, so concurrent callers of one instance take
 * turns on the delegate.
 */
package norterex;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

class DelegatingDateFormat extends SimpleDateFormat {

  private final DateFormat delegate;

  public DelegatingDateFormat(DateFormat delegate)
  {
    this.delegate = delegate;
  }

  @Override
  public synchronized StringBuffer format(Date date, StringBuffer sb, FieldPosition pos)
  {
    return this.delegate.format(date, sb, pos);
  }

  @Override
  public synchronized Date parse(String str, ParsePosition pos) {
    return this.delegate.parse(str, pos);
  }
}
