/*
 * A pool of reusable PoolThreads: execute hands each runnable to an idle thread or to a new one,
 * and threadFinished moves the thread back to the idle set. Both methods synchronise on the pool,
 * so the busy and idle sets change together.
 */
package norterex;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ShutdownHooks implements TaskRunner2 {
	private static final TraceLogger log = ServiceLocator
			.find("q.threadPool");
	private final Set busyThreads = new HashSet();
	private final Set idleThreads = new HashSet();

	public synchronized void execute(Runnable runnable) {
		Checks.notNull(runnable);
		// Which idle thread is reused is unspecified, because HashSet has no order.
		Iterator iterator = this.idleThreads.iterator();

		PoolThread thread;
		if (iterator.hasNext()) {
			thread = (PoolThread) iterator.next();
			iterator.remove();
			log.debug("reusing thread " + thread);
		} else {
			// With no idle thread a new one is created, so the pool grows to the peak number of
			// concurrent tasks; a thread leaves the idle set only when it is reused.
			thread = new PoolThread(this);
			log.debug("creating new thread " + thread);
		}

		log.debug("scheduling runnable " + runnable);
		this.busyThreads.add(thread);
		thread.runTask(runnable);
	}

	synchronized void threadFinished(PoolThread thread, Runnable runnable) {
		this.busyThreads.remove(thread);
		this.idleThreads.add(thread);
		log.debug("runnable " + runnable + " finished, thread " + thread
				+ " is available again");
	}
}
