/*
 * Coalesces a burst of item changes into a single refresh of the ItemSelectionPanel, queued on the
 * Swing event thread.
 */
package norterex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

class ItemStateHandler implements ItemListener {
	final ItemSelectionPanel owner;

	ItemStateHandler(ItemSelectionPanel v2) {
		owner = v2;
	}

	public void itemStateChanged(ItemEvent e) {
		// only one refresh is queued at a time
		if (owner.refreshScheduled) {
			return;
		}

		// Sets the flag before queuing, so later events return early until it is cleared again.
		owner.refreshScheduled = true;
		SwingUtilities.invokeLater(new RefreshTask6(this));
	}
}
