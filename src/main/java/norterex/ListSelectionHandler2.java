/*
 * Forwards list selection events to the panel's onSelectionChanged.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionHandler2 implements ListSelectionListener {
	final CommandListPanel model;

	ListSelectionHandler2(CommandListPanel model) {
		this.model = model;
	}

	public void valueChanged(ListSelectionEvent e) {
		// Events sent while the selection is still adjusting are dropped, so the panel hears once
		// per settled change.
		if (e.getValueIsAdjusting())
			return;
		model.onSelectionChanged();
	}
}
