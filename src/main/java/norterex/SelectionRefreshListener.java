/*
 * On every list selection change, pushes the merge dialog's current branch-selection error into
 * its value, passing true as the second argument.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionRefreshListener implements ListSelectionListener {

	final MergeDialog owner;

	SelectionRefreshListener(MergeDialog parent) {
		owner = parent;
	}

	public void valueChanged(ListSelectionEvent event) {
		owner.setValue(owner
		          .getBranchSelectionError(), true);
	}

}
