package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Drops list selection events while the owning view is updating, so that programmatic selection
 * changes do not reach the delegate.
 */
class GuardedSelectionListener implements ListSelectionListener {
	final ListSelectionListener delegate;
	final FileListView owner;

	GuardedSelectionListener(FileListView owner, ListSelectionListener delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}
	
	public void valueChanged(ListSelectionEvent e) {
		if (owner.updating) {
			return;
		}
		delegate.valueChanged(e);
	}
}
