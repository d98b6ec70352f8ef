/*
 * Thread that takes runnables from a RunnableQueue one at a time and runs them until the queue
 * returns null. Around each run it notifies the optional listener at start and end. It also calls
 * finishCurrent on the queue, even when the runnable throws.
 */
package norterex;

final class WorkerThread2 extends Thread
{
  private static final TraceLogger LOG = ServiceLocator.find("q.workerThread");
  /**
   * Shared by all instances, so threads get numbered names such as "prefix-1" and "prefix-2".
   */
  private static int threadCounter = 1;
  private final RunnableQueue queue;
  private final RunnableListener listener;

  public WorkerThread2(String namePrefix, RunnableQueue queue, RunnableListener listener)
  {
    super(namePrefix + "-" + threadCounter++);
    Checks.notNull(queue);
    // listener may be null; both listener callbacks are guarded.
    this.listener = listener;
    this.queue = queue;
    // Priority 2 is below Thread.NORM_PRIORITY (5).
    setPriority(2);
  }

  public void run()
  {
    while (true)
    {
      LOG.debug("Waiting for runnable");
      Runnable runnable = this.queue.awaitNext();
      // a null runnable ends the thread
      if (runnable == null)
        break;
      if (this.listener != null)
        this.listener.onStart(runnable);
      LOG.debug("Start processing runnable " + HashCodes.dump(runnable));
      try
      {
        runnable.run();
        LOG.debug("Runnable processed");
      }
      catch (Throwable throwable)
      {
        LOG.warn("Error processing runnable", throwable);
        // After logging, the throwable is passed to Checks.failWith; the finally block still runs.
        Checks.failWith(throwable);
      }
      finally
      {
        // Runs after both success and failure, so the queue learns that the current item has
        // ended.
        this.queue.finishCurrent();
        if (this.listener != null)
          this.listener.onEnd(runnable);
      }
    }
    LOG.debug("Thread finished");
  }
}
