package norterex;

import java.util.LinkedList;
import java.util.List;

/**
 * Runs submitted runnables one at a time on a single worker thread, in submission order.
 */
public class RunnableQueue {

	private static final TraceLogger log = ServiceLocator.find("q.runnableQueue");

	private final List pending = new LinkedList();
	private final WorkerThread2 thread;
	private final RunnableListener listener;

	/**
	 * Set only by pollNext and cleared by finishCurrent, so at most one runnable is current at a
	 * time.
	 */
	private Runnable current;
	private boolean disposed;
	private int runCount;

	public RunnableQueue() {
		this(null);
	}

	public RunnableQueue(RunnableListener listener) {
		this(listener, "WorkerThread");
	}

	public RunnableQueue(RunnableListener listener, String name) {
		this.listener = listener;
		this.thread = new WorkerThread2(name, this, listener);
		thread.start();
	}

	public boolean isIdle() {
		synchronized (this) {
			return current == null && pending.isEmpty();
		}
	}

	public Runnable getCurrent() {
		synchronized (this) {
			return current;
		}
	}

	/**
	 * Blocks until a new runnable is available. A null result signals that this queue has been disposed.
	 */
	final Runnable awaitNext() {
		Runnable next;
		synchronized (this) {
			next = pollNext();
		}

		// The listener is told about idleness outside the lock, so it may call back into this
		// queue without blocking the worker.
		if (next == null) {
			if (listener != null)
				listener.onIdle();

			synchronized (this) {
				if (disposed)
					return null;
				next = pollNext();
				while (next == null) {
					try {
						// Woken by enqueue and dispose, which both call notifyAll; the loop
						// re-checks because a wakeup does not guarantee a new entry.
						wait();
					} catch (InterruptedException ex) {
						throw new IllegalLineException(ex);
					}
					// Disposal wins over remaining entries: once disposed, pending runnables are
					// no longer handed out.
					if (disposed)
						return null;
					next = pollNext();
				}
			}
		}
		return next;
	}

	/**
	 * Enqueues a Runnable to be processed asynchronously.
	 */
	public void submit(Runnable runnable) {
		submitIfAbsent(runnable, false);
	}

	/**
	 * Enqueues a Runnable to be processed asynchronously. If checkPending is set, a Runnable equal to a pending
	 * one is ignored.
	 */
	public void submitIfAbsent(Runnable runnable, boolean checkPending) {
		enqueue(runnable, checkPending, false);
	}

	/**
	 * Throws when disposed unless allowIfDisposed is set, in which case the entry is silently
	 * dropped.
	 */
	public void enqueue(Runnable queueEntry, boolean checkIfInQueue, boolean allowIfDisposed) {
		Checks.notNull(queueEntry);
		synchronized (this) {
			if (disposed) {
				if (allowIfDisposed)
					return;
				throw new IllegalLineException("already disposed");
			}
			log.debug("Adding runnable " + runCount + " " + queueEntry + ".");
			log.debug(" Pending runnables:");
			for (Object pen : pending)
				log.debug("  " + pen);
			// Duplicates are detected with equals, so only runnables with a meaningful equals
			// benefit from checkIfInQueue.
			if (checkIfInQueue && pending.contains(queueEntry)) {
				log.debug(" Ignoring runnable " + queueEntry);
				return;
			}

			pending.add(queueEntry);
			notifyAll();
		}
	}

	/**
	 * Clear this queue.
	 *
	 * @return true, if no runnable is currently running, false otherwise.
	 */
	public boolean clearPending() {
		log.debug("Clearing queue.");
		synchronized (this) {
			pending.clear();
			// The running runnable is not interrupted; only entries not yet started are discarded.
			return getCurrent() == null;
		}
	}

	/**
	 * Called when this queue is no longer needed.
	 */
	public void dispose() {
		synchronized (this) {
			disposed = true;
			notifyAll();
		}
	}

	final void finishCurrent() {
		synchronized (this) {
			current = null;
			runCount++;
		}
	}

	/**
	 * Must be called while holding this queue's lock; it moves the head of the pending list into
	 * current.
	 */
	private Runnable pollNext() {
		if (current != null)
			throw new IllegalLineException("method must only be called when no runnable is executed");

		if (pending.isEmpty()) {
			log.debug("no pending runnables");
			return null;
		}

		current = (Runnable) pending.remove(0);

		log.debug("fetched next runnable " + current);
		return current;
	}
}
