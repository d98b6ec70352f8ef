/*
 * Runs an action on a TaskHandler while a ProgressPanel shows a busy state, and leaves progress
 * text and completion to subclasses. Each start must run on the event dispatch thread. It shows
 * busy, then either passes the message straight to onMessage or holds it in a DelayedTrigger.
 * finish calls onComplete, hides the busy state and reports onStateChanged(true).
 */
package norterex;

public abstract class BackgroundLoader
{
	protected abstract void onMessage(String message);

	protected abstract void onComplete();

	protected final ProgressPanel events;
	private final TaskHandler worker;
	private DelayedTrigger progress;
	int generation;

	protected BackgroundLoader(final boolean vertical, final TaskHandler worker)
	{
		this.worker = Checks.notNull(worker);
		this.events = new ProgressPanel(vertical);
	}

	protected void onStateChanged(final boolean continuous)
	{
	}

	protected final void start(final String message, final CheckedAction action)
	{
		start(message, action, false);
	}

	protected final void start(final String message, final CheckedAction action, final boolean cancellable)
	{
		EdtUtil.assertEdt();

		Checks.notNull(message);
		Checks.notNull(action);

		events.showBusy();
		// Cancellable tasks, and any start made while a trigger already exists, send the message
		// straight to onMessage. Only a non-cancellable start with no trigger creates one and
		// schedules it with the message.
		if (cancellable || progress != null)
		{
			onMessage(message);
		}
		else
		{
			progress = new DelayedTrigger(this, message);
			progress.schedule();
		}

		final ToggleDelegate callback = new ToggleDelegate(this);
		worker.handle(new CoalescingRunnable(action, this), events, callback);
	}

	protected final void cancel()
	{
		// Only a scheduled trigger is stopped and dropped, so the next non-cancellable start
		// schedules a new one.
		if (progress != null)
		{
			progress.cancel();
			progress = null;
		}
	}

	protected void finish(final boolean cancelled)
	{
		onComplete();
		events.hideBusy();
		onStateChanged(true);
	}
}
