package norterex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Any change to the table model hides the search popup, whose row no longer holds.
 */
class TableChangeListener implements TableModelListener {
	final TableRowSearcher table;

	TableChangeListener(TableRowSearcher support) {
		table = support;
	}
	
	public void tableChanged(TableModelEvent event) {
		table.hidePopup();
	}
}
