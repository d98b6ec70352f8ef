package norterex;

/**
 * Told by a RunnableQueue's worker thread when a runnable starts and ends, and when the queue has
 * run dry.
 */
public interface RunnableListener {

  /**
   * Called on the worker thread just before the runnable runs.
   */
  void onStart(Runnable runnable);

  /**
   * Called on the worker thread after the runnable has run, also when it failed.
   */
  void onEnd(Runnable runnable);

  /**
   * Called on the worker thread when no runnable is pending, before it waits for the next one.
   */
  void onIdle();
}
