/*
 * Renders a commit's author date in the column titled by CommitColumnNames.date(). It uses the
 * date and time formats read once from DateFormats at construction.
 */
package norterex;

import java.text.DateFormat;
import java.util.Date;

public final class DateFormatRenderer extends RelativeDateRenderer {

	public DateFormatRenderer(DateFormats dateFormats) {
		super(CommitColumnNames.date());

		Checks.notNull(dateFormats);

		this.dateFormat = dateFormats.getDateFormat();
		this.timeFormat = dateFormats.getTimeFormat();
	}

	protected Date getDate(CommitInfo value) {
		return value.getAuthorDate();
	}

	@Override
	protected String formatDate(Date date) {
		return dateFormat.format(date);
	}

	@Override
	protected String formatTime(Date date) {
		return timeFormat.format(date);
	}

	@Override
	protected Date toDate(Object value) {
		// Values must be CommitInfo; anything else fails the cast with a ClassCastException.
		return getDate((CommitInfo) value);
	}

	private final DateFormat dateFormat, timeFormat;
}
