/*
 * A command action that, when performed, asks its RememberedFrame to close.
 */
package norterex;

class ForwardingAction extends CommandAction {
  final RememberedFrame task;

  ForwardingAction(RememberedFrame task) {
    this.task = task;
  }

  @Override
  public void perform() {
    task.requestClose();
  }
}
