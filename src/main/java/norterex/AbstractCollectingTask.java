/*
 * Base for context actions that work on the rows selected in a table. The action is applicable
 * only while the tracker reports at least one selected row, and performing it passes the selected
 * items to the subclass's accept.
 */
package norterex;

import java.util.Collection;

abstract class AbstractCollectingTask extends ContextAction {
	protected abstract void accept(Collection items);

	public AbstractCollectingTask(String name, TableSelectionTracker tracker) {
		super(tracker);
		setName(name);
		tracker.addListener(this);
	}

	protected boolean isApplicable(TableSelectionTracker tracker) {
		return tracker.getSelectionCount() > 0;
	}

	protected void collectItems(TableSelectionTracker tracker) {
		accept(TableSelections.selectedItems(tracker.getTable()));
	}

	@Override
	protected void perform(Target target) {
		// The cast assumes every target is the TableSelectionTracker. Any other Target type throws
		// ClassCastException, and the overload at isApplicable below makes the same assumption.
		collectItems((TableSelectionTracker)target);
	}

	@Override
	protected boolean isApplicable(Target target) {
		return isApplicable((TableSelectionTracker)target);
	}
}
