package norterex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Forwards every table change to the owner.
 */
class TableModelHandler implements TableModelListener {

	final ActionHandler owner;

	TableModelHandler(ActionHandler owner) {
		this.owner = owner;
	}

	public void tableChanged(TableModelEvent event) {
		owner.onDataChanged();
	}

}
