/*
 * Refreshes the rebase panel's mode switch on every selection change, including events still
 * marked as adjusting.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener {
	final RebasePanel owner;

	SelectionListener(RebasePanel owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent e) {
		owner.refreshModeSwitch();
	}
}
