package norterex;

/**
 * Cancel handle shared by the tasks of one refresher, which also lets the refresher pause them:
 * while paused, a task polling {@link #isCancelled()} waits until it is resumed or cancelled.
 * Pauses nest; each pause needs its own resume.
 */
final class PauseControl implements CancelHandle {
  private int pauseCount;
  private boolean cancelled;

  public synchronized void pause() {
    pauseCount++;
  }

  public synchronized void resume() {
    if (pauseCount > 0) {
      pauseCount--;
    }
    notifyAll();
  }

  /**
   * Stops the task running now; a waiting task is woken.
   */
  public synchronized void cancel() {
    cancelled = true;
    notifyAll();
  }

  /**
   * Called when a task ends, so the next task starts uncancelled.
   */
  public synchronized void finish() {
    cancelled = false;
  }

  public synchronized boolean isCancelled() {
    while (pauseCount > 0 && !cancelled) {
      try {
        wait();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return true;
      }
    }
    return cancelled;
  }
}
