/*
 * Runs an update check on action events at most once every twelve hours, passing along the stored
 * settings, date, text, window, flag and callback together with a ResultDispatcher wrapping this
 * listener.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

final class ThrottledRefreshListener implements ActionListener {
	private long lastRunMillis;

	final UpdateChecker owner;
	final UpdateAutoCheckSettings target;
	final Date date;
	final String text;
	final ParentWindow parent;
	final boolean enabled;
	final QueryParamSource callback;
	
	ThrottledRefreshListener(UpdateChecker owner, UpdateAutoCheckSettings target2, Date date, String text, ParentWindow parent,
			boolean enabled, QueryParamSource callback) {
		this.owner = owner;
		this.target = target2;
		this.date = date;
		this.text = text;
		this.parent = parent;
		this.enabled = enabled;
		this.callback = callback;
	}

	public void actionPerformed(ActionEvent e) {
		long now = System.currentTimeMillis();
		// 12*60*60*1000 is 43,200,000 ms; since lastRunMillis starts at 0, the first event runs
		// the check.
		if( now < lastRunMillis + 12*60*60L*1000L)
			return;
		
		lastRunMillis = now;
		owner.check(target, date, text, false, parent, new ResultDispatcher(this), enabled, callback);
	}
}
