package norterex;

import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Date column that shows only the time for dates of today and the date for all others. While the
 * attached component is shown, a timer repaints it once the day changes.
 */
public abstract class RelativeDateRenderer extends NoIconRenderer {

	/**
	 * How often the timer checks whether the day has changed, in milliseconds.
	 */
	private static final int REFRESH_INTERVAL = 60 * 1000;

	final Timer refreshTimer = new Timer(REFRESH_INTERVAL, null);
	final ActionListener refreshListener = new ThrottledRepaintListener(this);
	JComponent component;
	long todayStart;
	long tomorrowStart;

	protected abstract Date toDate(Object value);

	protected abstract String formatDate(Date date);

	protected abstract String formatTime(Date date);

	protected RelativeDateRenderer(String name) {
		super(name);
		resetDayBounds();
	}

	/**
	 * Repaints the given component when the day changes; the timer runs only while the component
	 * is shown.
	 */
	public final void attach(JComponent table) {
		component = table;
		TimerAncestorListener listener = new TimerAncestorListener(this);
		table.addAncestorListener(listener);
		// An already shown component sends no ancestor event, so the timer is started here.
		if (table.isShowing()) {
			listener.ancestorAdded(null);
		}
	}

	/**
	 * Sets today's bounds from the current time: local midnight and the next one.
	 */
	final void resetDayBounds() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		todayStart = calendar.getTimeInMillis();
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		tomorrowStart = calendar.getTimeInMillis();
	}

	@Override
	protected final String toText(Object value) {
		Date date = toDate(value);
		if (date == null) {
			return null;
		}
		long time = date.getTime();
		return time >= todayStart && time < tomorrowStart ? formatTime(date) : formatDate(date);
	}

	/**
	 * Compares by date, not by the shown text; missing dates sort last.
	 */
	@Override
	public int compareValues(Object object1, Object object2, boolean descending) {
		Date date1 = object1 != null ? toDate(object1) : null;
		Date date2 = object2 != null ? toDate(object2) : null;
		return CompareUtils.signedBy(CompareUtils.compareNullsLast(date1, date2), descending);
	}
}
