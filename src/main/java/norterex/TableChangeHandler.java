/*
 * On each table model change, recomputes the controller's excluded state first, so the update that
 * follows works from current values.
 */
package norterex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeHandler implements TableModelListener {

	final TableController owner;

	TableChangeHandler(TableController tablecontroller) {
		owner = tablecontroller;
	}

	public void tableChanged(TableModelEvent tablemodelevent) {
		owner.computeExcluded();
		owner.update();
	}

}
