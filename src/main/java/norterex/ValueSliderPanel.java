/*
 * A scale control that forwards to a delegate created by ToolBarBuilder. The constructor schedules
 * a registration task, and each setter schedules a change notification on the Swing event thread
 * before passing the value on.
 */
package norterex;

import javax.swing.JComponent;

public final class ValueSliderPanel implements ScaleControl {
  final ScaleControl delegate = ToolBarBuilder.createBuilder();

  public ValueSliderPanel() {
    this.register();
  }

  public void setScale(double value) {
    // The notification is queued through EdtUtil.runOnEdt before the delegate gets the new value.
    this.notifyChanged();
    this.delegate.setScale(value);
  }

  public void setOffset(double value) {
    this.notifyChanged();
    this.delegate.setOffset(value);
  }

  public JComponent getComponent() {
    return this.delegate.getComponent();
  }

  public void register() {
    EdtUtil.runOnEdt(new RegisterTask(this));
  }

  private void notifyChanged() {
    EdtUtil.runOnEdt(new NotifyTask(this));
  }
}
