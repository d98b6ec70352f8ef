/*
 * Table model in which every cell of a row yields the whole row object, with per-column behaviour
 * taken from the ColumnDescriptor objects returned by createColumns: sorting, renderer, preferred
 * width and, when a descriptor is also a CellEditorProvider, editing. setRows copies the given
 * items into a private list and refreshes between register and unregister; refresh5 repeats that
 * sequence without changing the data.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class RowTableModel extends TableModel2 {
	/**
	 * Null until the first setRows; every reader treats null as zero rows.
	 */
	private List rows;

	protected abstract List createColumns();

	protected RowTableModel() {}

	/**
	 * The column index is ignored: every cell in a row returns that row's object.
	 */
	public final Object getValueAt(int row, int column) {
		return getRowValue(row);
	}

	public final List getRows() {
		if (rows == null) {
			return Collections.emptyList();
		}
		return Collections.unmodifiableList(rows);
	}

	public final void setRows(List items) {
		Checks.notNull(items);
		register();
		rows = new ArrayList(items.size());
		rows.addAll(items);
		refresh();
		unregister();
	}

	public int getDataRowCount() {
		if (rows == null) {
			return 0;
		}
		return rows.size();
	}

	public final Object getRowValue(int row) {
		if (rows == null) {
			return null;
		}
		// Out-of-range indices, e.g. -1 or the row count, yield null rather than throwing.
		if (row >= 0 && row < rows.size()) {
			return rows.get(row);
		} else {
			return null;
		}
	}

	public final int computeValue(int row1, int row2, int sortColumn, boolean descending) {
		// createColumns is called afresh on each comparison, renderer, editor and width lookup,
		// and the sort column must index into its result.
		ColumnDescriptor descriptor = (ColumnDescriptor) createColumns().get(sortColumn);
		return descriptor.compare(getRowValue(row1), getRowValue(row2), descending);
	}

	protected final TableCellRenderer getCellRendererAt(int row, int column) {
		ColumnDescriptor descriptor = (ColumnDescriptor) createColumns().get(column);
		return descriptor.getRenderer();
	}

	public final boolean isCellEditable(int row, int column) {
		return editorAt(column) != null;
	}

	protected final TableCellEditor getCellEditorAt(int row, int column) {
		CellEditorProvider editor = editorAt(column);
		if (editor == null) {
			return null;
		}
		return editor.getCellEditor(getRowValue(row));
	}

	public final void setValueAt(Object value, int row, int column) {
		CellEditorProvider editor = editorAt(column);
		if (editor == null) {
			return;
		}
		editor.setCellValue(getRowValue(row), value);
	}

	public int getPreferredCellWidth(int row, int column, boolean isHeader) {
		int proposal = super.getPreferredCellWidth(row, column, isHeader);
		ColumnDescriptor descriptor = (ColumnDescriptor) createColumns().get(column);
		PositionMapper mapper = descriptor.getValueProvider();
		return mapper != null ? mapper.mapPosition(proposal, isHeader) : proposal;
	}

	public final void refresh5() {
		register();
		refresh();
		unregister();
	}

	private CellEditorProvider editorAt(int column) {
		ColumnDescriptor descriptor = (ColumnDescriptor) createColumns().get(column);
		if (descriptor instanceof CellEditorProvider) {
			return (CellEditorProvider) descriptor;
		}
		return null;
	}

}
