/*
 * Context action that hands the shortcut action's items to the owner for accelerator assignment;
 * it runs only when Owner2.allUnique accepts the items and a key stroke is set.
 */
package norterex;

class AcceleratorAction extends ContextAction<ShortcutAction> {

  final Owner2 owner;

  AcceleratorAction(Owner2 owner, ShortcutAction action) {
    super(action);
    this.owner = owner;
  }

  @Override
  protected boolean canRun(ShortcutAction action) {
    return Owner2.allUnique(action.getItems()) &&
        action.getKeyStroke() != null;
  }

  @Override
  protected void runAction(ShortcutAction action) {
    owner.assignAccelerator(action.getItems());
  }

}
