/*
 * Lets two activities, A and B, take turns through two latches that both start signaled: startA
 * awaits B's latch and then resets its own, finishA signals it again, and startB and finishB
 * mirror this, so a start waits until the other side has finished. Each start must be followed by
 * its finish before that side starts again, which the Checks.check calls enforce.
 */
package norterex;

/**
 * A helper to start two processes with one starting after the other finished -- and vice versa.
 */
public class AlternatingTurns
{
	private static final TraceLogger log = ServiceLocator.find("q.thread");

	/**
	 * Kept separate from the object monitor, which startA and startB hold while they await, so
	 * isRunningA can still answer during that wait.
	 */
	private final Object stateLock = new Object();
	private final BooleanLatch aTurn = new BooleanLatch(true);
	private final BooleanLatch bTurn = new BooleanLatch(true);
	private boolean aRunning = false;

	public boolean isRunningA()
	{
		synchronized(stateLock)
		{
			return aRunning;
		}
	}

	synchronized public void startA()
	{
		Checks.check(aTurn.isSignaled());
		if(log.isDebugEnabled() && !bTurn.isSignaled())
		{
			log.trace("Going to wait for B getting green", new Throwable());
		}
		synchronized(stateLock)
		{
			// aRunning is true only while startA waits on B's latch and drops back to false once A
			// has started.
			aRunning = true;
		}
		bTurn.await();
		aTurn.reset();
		log.debug("Starting A");
		synchronized(stateLock)
		{
			aRunning = false;
		}
	}

	public void finishA()
	{
		Checks.check(!aTurn.isSignaled());
		log.debug("Finished A");
		aTurn.signal();
	}

	synchronized public void startB()
	{
		Checks.check(bTurn.isSignaled());
		if(log.isDebugEnabled() && !aTurn.isSignaled())
		{
			log.trace("Going to wait for A getting green", new Throwable());
		}
		aTurn.await();
		bTurn.reset();
		log.debug("Starting B");
	}

	public void finishB()
	{
		Checks.check(!bTurn.isSignaled());
		log.debug("Finished B");
		bTurn.signal();
	}
}
