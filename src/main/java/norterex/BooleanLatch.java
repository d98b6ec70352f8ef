package norterex;

/**
 * Similar to {@link java.util.concurrent.CountDownLatch} but like a boolean flag that can be
 * set back to signaled=false.
 */
public final class BooleanLatch {
	private boolean signaled;

	public BooleanLatch(boolean initial) {
		this.signaled = initial;
	}

	public synchronized boolean isSignaled() {
		return signaled;
	}

	public synchronized void reset() {
		this.signaled = false;
	}

	public synchronized void signal() {
		// A repeated signal does not notify the waiters again.
		if (signaled) {
			return;
		}

		this.signaled = true;
		this.notifyAll();
	}
	
	public synchronized void await() {
		// The loop re-checks after every wakeup. An interrupt does not end the wait.
		while (!signaled) {
			try {
				this.wait();
			} catch (InterruptedException ignored) {
			}
		}
	}

	/**
	 * The lock is held from wakeup through reset, so two callers cannot both consume one signal.
	 */
	public synchronized void awaitAndReset() {
		await();
		reset();
	}
}
