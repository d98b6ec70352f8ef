/*
 * Wraps a checked action so that the shared loader's generation counter counts the executions in
 * progress. After each execution it schedules itself on the event dispatch thread, and it calls
 * finish only once the counter is back to zero.
 */
package norterex;

class CoalescingRunnable
	implements Runnable, CheckedAction
{
	private final CheckedAction		delegate;
	private final BackgroundLoader		state;

	private boolean				running;

	public CoalescingRunnable(CheckedAction delegate, BackgroundLoader state) {
		Checks.notNull(delegate);
		Checks.notNull(state);

		this.delegate = delegate;
		this.state = state;

		this.state.onStateChanged(false);
	}

	public void execute(Request monitor, Monitor ctxt)
		{
		synchronized (this.state) {
			this.state.generation++;
		}
		this.running = true;
		try {
			this.delegate.execute(monitor, ctxt);
			this.running = false;
		}
		catch (CancelledException2 e) {
			/* cancelled: the running flag stays set */
		}
		finally {
			synchronized (this.state) {
				this.state.generation--;
			}
			// Queued after a cancellation or an exception as well, so the zero check still
			// happens.
			EdtUtil.runOnEdt(this);
		}
	}

	public void run() {
		final int generation;
		synchronized (this.state) {
			generation = this.state.generation;
		}
		if (generation == 0)
			this.state.finish(this.running);
	}

	public String toString() {
		return this.delegate.toString();
	}
}
