/*
 * Table action, labelled with the add text, that obtains a new item through ModalTask, inserts it
 * at the selected row and then selects it. The framework calls isApplicable and perform with a
 * target that must be a TableSelectionTracker.
 */
package norterex;

final class InsertItemAction extends AbstractContextStage {

    public InsertItemAction(final TableSelectionTracker table, final AbstractPanel2 owner) {
        super(table, owner);
        setName(UiMessages.getAddLabel());
        table.addListener(this);
    }

    protected boolean canInsert(final TableSelectionTracker table) {
        return getContext().isEnabled();
    }

    protected void insertItem(final TableSelectionTracker table) {
        final ViewHost tableModel = getContext().getResources();

        int row = table.getSelectedRow();
        // A row outside 0..size-1, such as -1 when nothing is selected, turns into an append: with
        // 3 items the row becomes 3.
        if (!MathUtil2.inRange(0L, row, tableModel.getController().size() - 1)) {
            row = tableModel.getController().size();
        }

        final Object data = ModalTask.runForResult(getContext());
        // A null result leaves the table unchanged.
        if (data == null) {
            return;
        }

        tableModel.getController().add(row, data);
        TableSelections.selectItem(table.getTable(), data);
    }

    @Override
    protected void perform(final Target target) {
        insertItem((TableSelectionTracker) target);
    }

    @Override
    protected boolean isApplicable(final Target target) {
        return canInsert((TableSelectionTracker) target);
    }
}
