package norterex;

/**
 * Outside control over a running task: it can be asked to stop, is told when it ends, and is
 * polled by the task for whether to stop.
 */
interface CancelHandle {
  void cancel();

  void finish();

  /**
   * Polled by the running task; true means the task should stop.
   */
  boolean isCancelled();
}
