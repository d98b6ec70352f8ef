package norterex;

/**
 * A thread of a ShutdownHooks pool. It runs one handed-over runnable at a time, reports back to
 * the pool when that runnable is done, and then waits for the next one. It never ends, so it is a
 * daemon thread that does not keep the program alive.
 */
final class PoolThread extends Thread {
	private static int threadCounter = 1;

	private final ShutdownHooks pool;
	private Runnable task;

	PoolThread(ShutdownHooks pool) {
		super(nextName());
		this.pool = Checks.notNull(pool);
		setDaemon(true);
	}

	private static synchronized String nextName() {
		return "PoolThread-" + threadCounter++;
	}

	/**
	 * Hands the runnable to this thread, starting the thread on its first task. The thread must be
	 * idle, i.e. new or reported back to the pool.
	 */
	synchronized void runTask(Runnable runnable) {
		Checks.notNull(runnable);
		Checks.check(task == null);
		task = runnable;
		if (getState() == Thread.State.NEW) {
			start();
		} else {
			notifyAll();
		}
	}

	public void run() {
		while (true) {
			Runnable runnable;
			synchronized (this) {
				while (task == null) {
					try {
						wait();
					} catch (InterruptedException ex) {
						// keep waiting: a pool thread only ever ends with the program
					}
				}
				runnable = task;
			}

			try {
				runnable.run();
			} catch (Throwable throwable) {
				Checks.failWith(throwable);
			} finally {
				synchronized (this) {
					task = null;
				}
				pool.threadFinished(this, runnable);
			}
		}
	}
}
