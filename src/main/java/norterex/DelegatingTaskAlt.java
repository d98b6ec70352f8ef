/*
 * Command action whose perform() forwards to the owning binder's runFirstAction(), the counterpart
 * of DelegatingTask.
 */
package norterex;

class DelegatingTaskAlt extends CommandAction {
    final SelectionActionBinder owner;

    DelegatingTaskAlt(SelectionActionBinder selectionActionBinder) {
        this.owner = selectionActionBinder;
    }

    @Override
    public void perform() {
        this.owner.runFirstAction();
    }
}
