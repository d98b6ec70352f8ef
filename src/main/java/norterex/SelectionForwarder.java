/*
 * Relays every list selection change to the table controller's update, without inspecting the
 * event or whether the selection is still adjusting.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionForwarder implements ListSelectionListener {

	final TableController owner;

	SelectionForwarder(TableController tablecontroller) {
		owner = tablecontroller;
	}

	public void valueChanged(ListSelectionEvent listselectionevent) {
		owner.update();
	}

}
