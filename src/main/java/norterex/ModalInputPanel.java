/*
 * Shows a background task's progress inside a page panel. The constructor adds an event layout to
 * the panel. Each message replaces the panel's content and fires the events, and each state change
 * enables or disables the first action-bar button.
 */
package norterex;

import javax.swing.JComponent;

public class ModalInputPanel extends BackgroundLoader {
  final BasePagePanel inputCallback;
  private final JComponent panel;
  boolean pending;

  public ModalInputPanel(BasePagePanel inputCallback, boolean isCancellable, TaskHandler taskHandler) {
    super(isCancellable, taskHandler);
    // A null callback fails at construction.
    this.inputCallback = Checks.notNull(inputCallback);
    FormLayout layout = new FormLayout();
    layout.add(events.createLayout(true), layout.getRightGap(), layout.getBottomGap(), false, true, false, true);
    panel = layout.getComponent();
    inputCallback.addContent(panel);
  }

  @Override
  protected void onMessage(String message) {
    inputCallback.setContent(panel, message);
    events.fire();
  }

  @Override
  protected void onComplete() {
    // Completion is handed to the event dispatch thread through RunOnceTask.
    EdtUtil.runOnEdt(new RunOnceTask(this));
  }

  @Override
  protected void onStateChanged(boolean active) {
    inputCallback.getActionBar().setFirstEnabled(active);
  }

  public void requestInput(String title, CheckedAction runner) {
    // Same as requestInputWith with isDangerousAction set to false.
    requestInputWith(title, runner, false);
  }

  public void requestInputWith(String title, CheckedAction runner, boolean isDangerousAction) {
    // pending is reset before each start, so a value left by an earlier request does not carry
    // over.
    pending = false;
    start(title, runner, isDangerousAction);
  }
}
