/*
 * A table that sorts through a SortedTableModel wrapping the given row model. Header clicks change
 * the sort keys. The selected items are saved before each resort and selected again afterwards, so
 * the selection follows the items rather than row positions. create is the intended entry point,
 * because it calls initialize after construction.
 */
package norterex;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class SelectionTable extends AutoscrollTable {

	public static SelectionTable create(RowTableModel rf) {
		SelectionTable table = new SelectionTable(rf);
		table.initialize();
		return table;
	}

	protected SelectionTable(RowTableModel rowHeightManager) {
		super(new SortedTableModel(rowHeightManager));
	}

	@Override
	protected TableCellRenderer createHeaderRenderer(int i) {
		return new SortOrderIcon();
	}

	@Override
	public TableDataModel getTableModel() {
		// Returns the wrapped row model, while getAutoscrollHorizontalMargin returns the sorting
		// wrapper itself.
		return getAutoscrollHorizontalMargin().getRowModel();
	}

	@Override
	protected boolean handleHeaderMouse(MouseEvent event) {
		if (super.handleHeaderMouse(event)) {
			return true;
		}

		TableColumnModel columnModel = getColumnModel();
		int columnIndexAtX = columnModel.getColumnIndexAtX(event.getX());
		int convertColumnIndexToModel = convertColumnIndexToModel(columnIndexAtX);

		// A click right of the last column gives index -1 and is left unhandled.
		if (convertColumnIndexToModel < 0) {
			return false;
		}

		List list = TableSelections.selectedItems(this);
		SortedTableModel sortModel = getAutoscrollHorizontalMargin();

		if (SwingUtilities.isLeftMouseButton(event)) {
			// Shift forces the flag to true; otherwise it is whether the column is already sorted.
			// A Ctrl left-click calls sortBy, a plain left-click calls addSortKey, and any other
			// button resets the sort, passing the shift state.
			boolean sorted = true;

			if (!event.isShiftDown()) {
				sorted = sortModel.isSortedOn(convertColumnIndexToModel);
			}

			if (event.isControlDown()) {
				sortModel.sortBy(convertColumnIndexToModel, sorted);
			} else {
				sortModel.addSortKey(convertColumnIndexToModel, sorted);
			}
		} else {
			sortModel.reset(event.isShiftDown());
		}

		sortModel.refresh();

		// Refits the clicked column, using its view index, after the rows are reordered.
		fitColumnToContent(columnModel.getColumn(columnIndexAtX));
		TableSelections.selectItems(this, list);
		return true;
	}

	public SortedTableModel getAutoscrollHorizontalMargin() {
		return (SortedTableModel) super.getTableModel();
	}

	/**
	 * Adds a sort key for column i, re-sorts, and refits the column at that index.
	 */
	public void setColumnSelected(int i, boolean z) {
		SortedTableModel model = getAutoscrollHorizontalMargin();
		model.addSortKey(i, z);
		model.refresh();
		fitColumn(getColumnAt(i), false);
	}

	/**
	 * Like setColumnSelected but calls sortBy instead of addSortKey.
	 */
	public void toggleColumnSelected(int i, boolean z) {
		SortedTableModel model = getAutoscrollHorizontalMargin();
		model.sortBy(i, z);
		model.refresh();
		fitColumn(getColumnAt(i), false);
	}
}
