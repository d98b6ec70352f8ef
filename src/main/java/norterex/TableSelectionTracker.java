package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tracks the selected items in an <code>AutoscrollTable</code>.
 */
public class TableSelectionTracker extends ListenerSupport {

	private final AutoscrollTable table;

	/**
	 * The items of the selected rows, in row order.
	 */
	private List items = Collections.EMPTY_LIST;

	public TableSelectionTracker(AutoscrollTable table) {
		this.table = Checks.notNull(table);
		table.getSelectionModel().addListSelectionListener(new ListSelectionHandler(this));
		table.getModel().addTableModelListener(new TableModelHandler(this));
		// The actions decide from the selection; an empty or disabled table still lets those
		// run that need no selection, such as adding the first item.
		setEnabled(true);
		readSelection();
	}

	public AutoscrollTable getTable() {
		return table;
	}

	public TableDataModel getTableModel() {
		return table.getTableModel();
	}

	/**
	 * The first selected row, or -1 when none is selected.
	 */
	public int getSelectedRow() {
		return table.getSelectedRow();
	}

	/**
	 * Returns null unless exactly one item is selected.
	 */
	public Object getSelectedItem() {
		return items.size() == 1 ? items.get(0) : null;
	}

	public Set getSelectedItems() {
		return Collections.unmodifiableSet(new LinkedHashSet(items));
	}

	public int getSelectionCount() {
		return items.size();
	}

	/**
	 * Listeners fire only when the selected items differ from the cached ones.
	 */
	final void syncState() {
		if (readSelection()) {
			fireListeners();
		}
	}

	/**
	 * Actions may depend on the rows as well as on the selection, so the listeners are told in any
	 * case; the notification is deferred until the table itself has handled the change.
	 */
	final void onDataChanged() {
		readSelection();
		refresh();
	}

	/**
	 * Reads the items of the selected rows; rows the model no longer has are skipped. Returns
	 * whether they differ from the cached ones.
	 */
	private boolean readSelection() {
		final int[] rows = table.getSelectedRows();
		// The rows are view rows, so they are read through the table's own (sorted) model.
		final TableDataModel model = (TableDataModel) table.getModel();
		final List selected = new ArrayList(rows.length);
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] < model.getRowCount()) {
				final Object item = model.getRowValue(rows[i]);
				if (item != null) {
					selected.add(item);
				}
			}
		}

		if (selected.equals(items)) {
			return false;
		}
		items = selected;
		return true;
	}
}
