package norterex;

/**
 * Removes all selected items of the table from the panel's list.
 */
final class RemoveItemAction extends AbstractContextStage {

    public RemoveItemAction(final TableSelectionTracker table, final AbstractPanel2 owner) {
        super(table, owner);
        setName(UiMessages.getDeleteLabel());
        table.addListener(this);
    }

    protected boolean canRemove(final TableSelectionTracker table) {
        return getContext().isEnabled() && table.getSelectionCount() > 0;
    }

    protected void removeItems(final TableSelectionTracker table) {
        getContext().getResources().getController().removeAll(table.getSelectedItems());
    }

    @Override
    protected void perform(final Target target) {
        removeItems((TableSelectionTracker) target);
    }

    @Override
    protected boolean isApplicable(final Target target) {
        return canRemove((TableSelectionTracker) target);
    }
}
