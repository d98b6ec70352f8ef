/*
 * Renders the committer date of each commit row for the commit date column, using the date and
 * time formats read once from the DateFormats passed in.
 */
package norterex;

import java.text.DateFormat;
import java.util.Date;

/**
 * DateAdapter<br>
 * Renders dates for the table.
 * 
 */
public final class DateAdapter extends RelativeDateRenderer
{
  private final DateFormat dateFormat;
  private final DateFormat dateTimeFormat;

  public DateAdapter(final DateFormats formats)
  {
    super(CommitColumnNames.commitDate());

    Checks.notNull(formats);

    dateFormat  = formats.getDateFormat();
    dateTimeFormat = formats.getTimeFormat();
  }

  protected Date dateOf(final CommitInfo si)
  {
    return si.getCommitterDate();
  }


  @Override
  protected String formatDate(final Date date)
  {
    return dateFormat.format(date);
  }

  @Override
  protected String formatTime(final Date date)
  {
    return dateTimeFormat.format(date);
  }

  /**
   * Each row object must be a CommitInfo; any other type fails here with a ClassCastException.
   */
  @Override
  protected Date toDate(final Object o) {
    return dateOf((CommitInfo) o);
  }

}
