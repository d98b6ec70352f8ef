/*
 * Runs update checks once now and then on a repeating daily timer, and decides on each call
 * whether a check actually starts. An automatic check silently returns when the checker is
 * disabled. Unless always is set, it also returns when the settings are off or the interval is not
 * yet due. A user-requested check instead shows a dialog when the checker is disabled. A check
 * that passes is handed to the work listener as a new UpdateChecker2.
 */
package norterex;

import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Date;

import javax.swing.Timer;

public final class UpdateChecker
{
	public static void schedule(UpdateChecker uc, UpdateAutoCheckSettings settings, Date date, String version, ParentWindow owner, boolean showWhenAvailable, QueryParamSource handler)
	{
		final ActionListener listener = new ThrottledRefreshListener(uc, settings, date, version, owner, showWhenAvailable, handler);
		// 1000 * 60 * 60 * 24 = 86,400,000 ms, which is well within int range.
		final int ONE_DAY = 1000 * 60 * 60 * 24;
		Timer timer = new Timer(ONE_DAY, listener);
		timer.setRepeats(true);
		timer.setCoalesce(true);
		timer.start();
		// The listener is invoked directly with a null event, so the first check runs immediately
		// instead of a day later.
		listener.actionPerformed(null);
	}


	private final URL url;
	private final CommitInfo2 channel;
	private final boolean enabled;

	public UpdateChecker(URL url, CommitInfo2 channel, boolean enabled)
	{
		this.url = Checks.notNull(url);
		this.channel = Checks.notNull(channel);
		this.enabled = enabled;
	}

	public void check(UpdateAutoCheckSettings settings, Date current, String version, boolean showWhenAvailable, ParentWindow owner, WorkListener asyncAction, boolean always, QueryParamSource errorHandler)
	{
		// For example, with showWhenAvailable false, enabled true, always false, settings enabled
		// and the interval not due, the method logs "Last Update Check too early." and starts
		// nothing.
		if (!showWhenAvailable)
		{
			if (!enabled)
				return;
			if (!always)
			{
				if (!settings.isEnabled())
				{
					UpdateChecker2.log.info("Update Check disabled.");
					return;
				}
				else if (!UpdateInterval.isDue(settings.getLastCheckTime(), settings.getCheckInterval()))
				{
					UpdateChecker2.log.info("Last Update Check too early.");
					return;
				}
			}
		}
		else if (!enabled)
		{
			Dialogs.showDialog2("Update Check", "Update Check has been disabled in the system properties.", null, owner);
			return;
		}
		asyncAction.onChange(new UpdateChecker2(url, channel, current, version, showWhenAvailable, owner, settings, errorHandler));
	}
}
