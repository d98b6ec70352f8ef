/*
 * Table action that clears the key stroke of every selected key binding, then refreshes the
 * owner's table so the emptied bindings show.
 */
package norterex;

import java.util.Iterator;
import java.util.Set;

class ClearSelectionTask extends BaseWrapperAction {
	final Owner2 owner;

	ClearSelectionTask(Owner2 owner, TableSelectionTracker table) {
		super(table);
		this.owner = owner;
	}

	protected boolean isEnabledFor(TableSelectionTracker table) {
		// Enabled as soon as one row is selected.
		return table.getSelectedItems().size() >= 1;
	}

	protected void performFor(TableSelectionTracker table) {
		Set items = table.getSelectedItems();
		for (Iterator i = items.iterator(); i.hasNext(); ) {
			// Each selected item must be a KeyBinding, or the cast throws.
			KeyBinding item = (KeyBinding) i.next();
			item.setStroke(null);
		}

		owner.tableModel.refresh();
	}

	@Override
	protected void perform(Target d) {
		performFor((TableSelectionTracker) d);
	}

	@Override
	protected boolean isApplicable(Target d) {
		return isEnabledFor((TableSelectionTracker) d);
	}
}
