package norterex;

import java.text.DateFormat;

/**
 * Provides the date and time formats.
 */
public interface DateFormats
{
	/**
	 * Returns the date format.
	 */
	DateFormat getDateFormat();

	/**
	 * Returns the time format.
	 */
	DateFormat getTimeFormat();
}
