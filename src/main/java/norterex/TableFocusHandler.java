/*
 * Repaints the table whenever it gains or loses focus. On a permanent loss it also cancels any
 * cell edit in progress, which discards the edited value.
 */
package norterex;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

class TableFocusHandler implements FocusListener {
	final StripedTableUI table;

	TableFocusHandler(StripedTableUI table) {
		this.table = table;
	}

	@Override
	public void focusGained(FocusEvent fe) {
		table.repaintTable();
	}

	@Override
	public void focusLost(FocusEvent fe) {
		// A temporary loss keeps the edit. The cast assumes the listener is installed on a JTable.
		if (!fe.isTemporary()) {
			TableCellEditor ed = ((JTable) fe.getComponent()).getCellEditor();
			if (ed != null) {
				ed.cancelCellEditing();
			}
		}
		table.repaintTable();
	}
}
