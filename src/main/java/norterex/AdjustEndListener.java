/*
 * Calls the owner's refreshAccelerator once a list selection change has settled, skipping the
 * intermediate events fired while the selection is still adjusting.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class AdjustEndListener implements ListSelectionListener {

	final Owner2 owner;

	AdjustEndListener(Owner2 parent) {
		owner = parent;
	}

	public void valueChanged(ListSelectionEvent event) {
		if (event.getValueIsAdjusting()) {
			return;
		}

		owner.refreshAccelerator();
	}

}
