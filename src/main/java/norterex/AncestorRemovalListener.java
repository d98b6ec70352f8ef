/*
 * Keeps a file list's table registrations with a TablePanel tied to the view being on screen: when
 * the component leaves its ancestor hierarchy, its column selection and table are unregistered.
 */
package norterex;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class AncestorRemovalListener implements AncestorListener {

	final TablePanel panel;
	final FileListView owner;

	AncestorRemovalListener(FileListView owner, TablePanel panel) {
		this.owner = owner;
		this.panel = panel;
	}
	
	public void ancestorAdded(AncestorEvent event) {
	}

	/**
	 * Removal drops both registrations. Being added again later does not restore them, because
	 * ancestorAdded does nothing.
	 */
	public void ancestorRemoved(AncestorEvent event) {
		panel.removeColumnSelection(owner.tableContext);
		panel.removeTable(owner.view);
	}

	public void ancestorMoved(AncestorEvent event) {
	}

}
