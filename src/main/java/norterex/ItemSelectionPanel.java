package norterex;

import java.awt.ItemSelectable;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

/**
 * Panel of selectable items (check boxes, combo boxes); state changes of its items are coalesced
 * into one {@link #refresh()} on the event thread.
 */
abstract class ItemSelectionPanel extends JPanel {

	/**
	 * True while a refresh is queued and has not started yet.
	 */
	boolean refreshScheduled;

	private final ItemListener itemListener = new ItemStateHandler(this);

	/**
	 * Registers an item whose state changes refresh this panel.
	 */
	final void addSelectable(ItemSelectable item) {
		item.addItemListener(itemListener);
	}

	/**
	 * Updates the panel from the current state of its items.
	 */
	abstract void refresh();
}
