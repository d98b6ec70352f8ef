/*
 * Command action whose perform() forwards to the owning binder's runSecondAction().
 */
package norterex;

class DelegatingTask extends CommandAction {
    final SelectionActionBinder owner;

    DelegatingTask(SelectionActionBinder selectionActionBinder) {
        this.owner = selectionActionBinder;
    }

    @Override
    public void perform() {
        this.owner.runSecondAction();
    }
}
