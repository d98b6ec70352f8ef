package norterex;

class TrackingExecutor implements TaskQueue {
	final TaskQueue delegate;
	final TaskRunner3 owner;

	TrackingExecutor(TaskRunner3 owner, TaskQueue delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	/**
	 * With a null delegate, every call is a no-op.
	 */
	public void execute(Runnable command) {
		if (delegate != null) {
			delegate.execute(command);
		}
	}

	public void executeLater(Runnable command) {
		if (delegate != null) {
			delegate.executeLater(command);
		}
	}

	/**
	 * The cancelled flag is cleared and the callback is told false even if finishing throws.
	 */
	public void finish() {
		try {
			if (delegate != null) {
				delegate.finish();
			}
		}
		finally {
			if (owner.cancelled) {
				owner.cancelled = false;

				if (owner.callback != null) {
					owner.callback.update(false);
				}
			}
		}
	}
}
