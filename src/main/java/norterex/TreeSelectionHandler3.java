/*
 * Forwards each tree selection change to the tracker's updateSelection.
 */
package norterex;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler3 implements TreeSelectionListener {
	final TreeSelectionTracker owner;

	TreeSelectionHandler3(TreeSelectionTracker owner) {
		this.owner = owner;
	}

	public void valueChanged(TreeSelectionEvent e) {
		owner.updateSelection();
	}
}
