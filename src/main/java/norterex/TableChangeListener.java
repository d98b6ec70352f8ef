package norterex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Any change to the table model makes the search support update.
 */
class TableChangeListener implements TableModelListener {
	final TableSearchSupport table;

	TableChangeListener(TableSearchSupport support) {
		table = support;
	}
	
	public void tableChanged(TableModelEvent event) {
		table.update();
	}
}
