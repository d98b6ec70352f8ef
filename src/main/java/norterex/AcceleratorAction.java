/*
 * A context action that passes the items selected in a ShortcutAction target to the owner's
 * assignAccelerator, enabled only when those items are all unique and a key stroke is set.
 */
package norterex;

class AcceleratorAction extends ContextAction {

  final Owner2 owner;

  AcceleratorAction(Owner2 owner, ShortcutAction action) {
    super(action);
    this.owner = owner;
  }

  @Override
  protected boolean isApplicable(Target target) {
    ShortcutAction action = (ShortcutAction) target;
    return Owner2.allUnique(action.getSelectedItems()) &&
        action.getKeyStroke() != null;
  }

  @Override
  protected void perform(Target target) {
    owner.assignAccelerator(((ShortcutAction) target).getSelectedItems());
  }

}
