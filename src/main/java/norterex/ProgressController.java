package norterex;

/**
 * Wraps a <code>Request</code>, forwards progress to it and controls the busy state
 * and the cancel action.
 */
public final class ProgressController implements Request, Refreshable5 {

  private final Request delegate;
  private final ResettableFlag busyFlag;
  private final ValueSliderPanel completionHandler;
  
  private CommandAction cancelAction;

  public ProgressController(Request delegate, ValueSliderPanel completionHandler) {
    this.completionHandler = completionHandler;

    Checks.notNull(delegate);
    this.delegate = delegate;
    this.busyFlag = new ResettableFlag();
  }

  /**
   * @implements Request#setProgress
   */
  public void setProgress(double value) {
    delegate.setProgress(value);
  }

  /**
   * @implements Request#accept
   */
  public void accept(String message) {
    delegate.accept(message);
  }

  /**
   * @implements Refreshable5
   */
  public void refresh() {
    // Clears the busy state and message, then notifies the completion handler; the order means the
    // handler sees a reset controller.
    setBusy(false);
    busyFlag.reset();

    accept(null);

    completionHandler.register();
  }

  public boolean isCancelled() {
    return busyFlag.isCancelled();
  }

  /**
   * Marks the controller busy, which enables the cancel action, and shows the message; refresh()
   * undoes both.
   */
  public void showMessage(String message) {
    setBusy(true);
    accept(message);
  }

  /**
   * The flag is changed under the lock, but component enabling is handed to the event thread.
   */
  public void setBusy(boolean busy) {
    synchronized (this) {
      busyFlag.setPending(busy);
    }
    EdtUtil.runOnEdt(new EnableComponentTask(this, busy));
  }

  /**
   * Created lazily and disabled at first, so one action instance is shared by all callers.
   */
  public CommandAction getCancelAction() {
    if (cancelAction == null) {
      cancelAction = new ActionRunner2(this);
      cancelAction.setEnabled(false);
    }
    return cancelAction;
  }

  public void resetBusy() {
    busyFlag.complete();
  }

}
