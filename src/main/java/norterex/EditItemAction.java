package norterex;

/**
 * Edits the single selected item of the table in the panel's edit dialog. The item is changed in
 * place, so it stays selected afterwards.
 */
final class EditItemAction extends AbstractContextStage {

    public EditItemAction(final TableSelectionTracker table, final AbstractPanel2 owner) {
        super(table, owner);
        setName(UiMessages.getEditLabel());
        table.addListener(this);
    }

    protected boolean canEdit(final TableSelectionTracker table) {
        return getContext().isEnabled() && table.getSelectedItem() != null;
    }

    protected void editItem(final TableSelectionTracker table) {
        final Object item = table.getSelectedItem();
        if (!ModalTask.runModal(item, getContext())) {
            return;
        }
        // The list is told about the change, so the table shows the edited values.
        getContext().getResources().getController().notifyChanged();
        TableSelections.selectItem(table.getTable(), item);
    }

    @Override
    protected void perform(final Target target) {
        editItem((TableSelectionTracker) target);
    }

    @Override
    protected boolean isApplicable(final Target target) {
        return canEdit((TableSelectionTracker) target);
    }
}
