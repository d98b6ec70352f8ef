/*
 * Forwards start, end and idle events to an optional delegate. On idle, if the owner is marked
 * cancelled, it clears that flag and calls setRunning(false) on any callback. It does so in a
 * finally block, so this happens even when the delegate throws.
 */
package norterex;

class TrackingExecutor implements RunnableListener {
	final RunnableListener delegate;
	final TaskRunner3 owner;

	TrackingExecutor(TaskRunner3 owner, RunnableListener delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	public void onStart(Runnable command) {
		if (delegate != null) {
			delegate.onStart(command);
		}
	}

	public void onEnd(Runnable command) {
		if (delegate != null) {
			delegate.onEnd(command);
		}
	}

	public void onIdle() {
		try {
			if (delegate != null) {
				delegate.onIdle();
			}
		}
		finally {
			if (owner.cancelled) {
				owner.cancelled = false;

				if (owner.callback != null) {
					owner.callback.setRunning(false);
				}
			}
		}
	}
}
