package norterex;

import javax.swing.JTable;

/**
 * Runnable that later re-runs a renderer's getTableCellRendererComponent for one cell. It reads
 * the row's selection when it runs and always passes hasFocus as true.
 */
class TableCellRenderUpdater implements Runnable {
	TableCellRenderUpdater(CellEditorRenderer cer, JTable table,
			Object value, int row, int column) {
		this.renderer = cer;
		this.table = table;
		this.value = value;
		this.row = row;
		this.column = column;
	}
	public void run() {
		renderer.getTableCellRendererComponent(table, value,
				table.isRowSelected(row), true, row, column);
	}
	final JTable table;
	final Object value;
	final int row;
	final int column;
	final CellEditorRenderer renderer;
}
