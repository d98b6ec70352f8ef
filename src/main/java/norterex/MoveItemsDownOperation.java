/*
 * Moves each selected item one position later in the observable list, enabled unless the
 * selection's last element is already the table's last row.
 */
package norterex;

import java.util.List;

/**
 * Operation which moves the selected items one position down.
 */
public final class MoveItemsDownOperation extends TrackingAction {
	private final ObservableList items;
	private final TableDataModel model;

	public MoveItemsDownOperation(ObservableList obj, TableSelectionTracker table) {
		super(table);

		items = Checks.notNull(obj);
		model = table.getTableModel();

		setName(UiMessages.getMoveDownLabel());
		table.addAndFire(this);
	}

	@Override
	protected boolean needsReorder(List selection) {
		return model.getRowValue(model.getRowCount() - 1) != selection.get(selection.size() - 1);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void moveEarlier(List selection) {
		// Walking backward keeps neighbouring selected items from swapping with each other: [a, b,
		// c] with a and b selected becomes [c, a, b].
		for (int i = selection.size() - 1; i >= 0; i--) {
			Object math = selection.get(i);
			int ix = items.indexOf(math);

			// An item that is already last stays where it is.
			if (ix != items.size() - 1) {
				items.remove(ix);
				items.add(ix + 1, math);
			}
		}
	}
}
