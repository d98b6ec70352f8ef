package norterex;

import java.text.DateFormat;

/**
 * Used by components that display dates to be informed about the desired date format.
 *
 */
public interface DateFormatAware {
	/**
	 * Called with the format to use for subsequently displayed dates.
	 */
	void setDateFormat(DateFormat format);
}
