/*
 * Adapts a ButtonAction to a CommandAction, so perform forwards to onAction.
 */
package norterex;

class ActionWrapper extends CommandAction {
  ActionWrapper(ButtonAction action) {
    this.action = action;
  }

  @Override
  public void perform() {
    action.onAction();
  }

  final ButtonAction action;
}
