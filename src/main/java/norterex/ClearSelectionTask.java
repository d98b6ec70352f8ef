/*
 * Clears the binding of every selected KeyBinding in a table and then refreshes the owner's panel.
 * It is enabled only while at least one row is selected.
 */
package norterex;

import java.util.Iterator;
import java.util.Set;

class ClearSelectionTask extends SelectionAction {
	final Owner2 owner;

	ClearSelectionTask(Owner2 owner, TableSelectionTracker table) {
		super(table);
		this.owner = owner;
	}

	protected boolean isEnabledFor(TableSelectionTracker table) {
		return table.getSelectedItems().size() >= 1;
	}

	protected void performFor(TableSelectionTracker table) {
		Set items = table.getSelectedItems();
		for (Iterator i = items.iterator(); i.hasNext(); ) {
			KeyBinding item = (KeyBinding) i.next();
			// Setting null clears the binding, and every selected item must be a KeyBinding or the
			// cast fails.
			item.setBinding(null);
		}

		// Refreshes once after the loop, so the panel shows all cleared bindings together.
		owner.panel.refresh();
	}

	@Override
	protected void perform(Target d) {
		performFor((TableSelectionTracker) d);
	}

	@Override
	protected boolean isEnabled(Target d) {
		return isEnabledFor((TableSelectionTracker) d);
	}
}
