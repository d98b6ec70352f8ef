/*
 * On each tree selection change, makes the owner update its selection first and then refresh.
 */
package norterex;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionRefresher
		implements TreeSelectionListener {
	final RevisionSelection owner;

	TreeSelectionRefresher(RevisionSelection pOwner) {
		owner = pOwner;
	}

	public void valueChanged(TreeSelectionEvent pEvent) {
		owner.updateSelection();
		owner.refresh();
	}
}
