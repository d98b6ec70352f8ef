/*
 * Runs actions one after another on a RunnableQueue and reports progress through a shared
 * broadcaster. The first call to execute flips the cancelled flag under the object lock and tells
 * the callback that work is running. Later calls only start a new batch and enqueue. setCallback
 * must precede the first execute, or the callback never receives setRunning(true).
 */
package norterex;

public final class TaskRunner3 implements WorkListener, TaskHandler {

  //######################################################################################################################
  // Fields

  private final RunnableQueue executor;
  private final ProgressBroadcaster listeners = new ProgressBroadcaster();
  TaskCallback callback;
  boolean cancelled;

  //######################################################################################################################
  // Constructor

  public TaskRunner3(RunnableListener pModuleProvider) {
    this.executor = new RunnableQueue(new TrackingExecutor(this, pModuleProvider));
  }

  //######################################################################################################################
  // Extra interface methods

  public void handle(final CheckedAction pAction, final Request pArgs, final Refreshable5 pHandler) {
    // Queued like the ones from execute, but without starting a listener batch.
    executor.enqueue(new ActionRunnable4(this, pAction, pArgs, pHandler), false, true);

  }

  //######################################################################################################################
  // Implementation of WorkListener
  //

  /**
   * @see WorkListener#onChange
   */
  public void onChange(CheckedAction pChanged) {
    execute(pChanged);
  }

  public boolean isIdle() {
    return executor.isIdle();
  }

  /**
   * Sets the callback of the task. May only be called once.
   *
   * @param callback
   *           The callback to set.
   */
  public void setCallback(TaskCallback callback) {
    Checks.notNull(callback);
    // A second call fails this check, so the callback can be set only once.
    Checks.check(this.callback == null);

    this.callback = callback;
  }

  public void execute(CheckedAction pAction) {
    // The lock makes only the first caller flip the flag and notify the callback, even when
    // execute runs on several threads.
    synchronized (this) {
      if (!cancelled) {
        cancelled = true;

        if (this.callback != null) {
          this.callback.setRunning(true);
        }
      }
    }

    // Starts the listener batch before the action is queued, so listeners see the batch begin
    // before any progress from this action.
    this.listeners.startBatch();
    this.executor.enqueue(new ActionRunnable2(pAction, this.listeners), false, true);
  }

  //######################################################################################################################
  // Extra public methods
  //

  public void finish() {
    executor.dispose();
  }

  public void addListener(ContentPanel2 extension) {
    listeners.addListener(extension);
  }

  public void removeListener(ContentPanel2 extension) {
    listeners.removeListener(extension);
  }
}
