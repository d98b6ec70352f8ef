package norterex;

/**
 * Flag that can be reset.
 */
public class ResettableFlag implements Monitor {
	private final boolean enabled;
	private boolean pending;
	private boolean done;

	public ResettableFlag() {
		this(true);
	}

	public ResettableFlag(boolean enabled) {
		this.enabled = enabled;
	}

	public synchronized boolean isCancelled() {
		return done;
	}

	/** Set to 'true' if something is pending */
	public synchronized void setPending(boolean value) {
		// A disabled flag never becomes pending, so complete() never sets done.
		if (!enabled) {
			return;
		}

		pending = value;
	}

	/** Mark it as done. */
	public synchronized void complete() {
		// Completing without a prior pending mark is a no-op, so done only becomes true after
		// setPending(true).
		if (!pending) {
			return;
		}

		done = true;
		pending = false;
	}

	/** Reset its flags. */
	public synchronized void reset() {
		pending = false;
		done = false;
	}
}
