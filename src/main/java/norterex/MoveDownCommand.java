/*
 * Moves the selected table item one place later in the context's observable list, then reselects
 * and focuses it; the command listens to the selection tracker for enablement.
 */
package norterex;

import java.util.List;

/**
 * Command which moves the selected item one position down in its list.
 */
final class MoveDownCommand extends AbstractContextStage {
	public MoveDownCommand(TableSelectionTracker target, AbstractPanel2 contextKey) {
		super(target, contextKey);

		setName(UiMessages.getMoveDownLabel());
		setAccelerator(KeyNavigationView.NEXT_KEY);
		target.addListener(this);
	}

	protected boolean isEnabledFor(TableSelectionTracker target) {
		if (!getContext().isEnabled()) {
			return false;
		}

		Object selected = target.getSelectedItem();

		if (selected == null) {
			return false;
		}

		ConfigurableMarker in = (ConfigurableMarker) getContext().getResources();
		List items = in.getController();
		int itemCount = items.size();

		// Example: with items [a, b, c], selecting c disables the command, a or b enables it, and
		// an empty list disables it.
		return itemCount > 0 && items.get(itemCount - 1) != selected;
	}

	@Override
	protected void perform(Target target) {
		moveDown((TableSelectionTracker) target);
	}

	@Override
	protected boolean isApplicable(Target target) {
		return isEnabledFor((TableSelectionTracker) target);
	}

	protected void moveDown(TableSelectionTracker target) {
		ConfigurableMarker in = (ConfigurableMarker) getContext().getResources();
		ObservableList items = in.getController();
		Object math = target.getSelectedItem();
		int selectedIndex = items.indexOf(math);

		// The guard stays locked across removal and re-insertion and is released in finally even
		// if either step throws.
		items.getGuard().lock();
		try {
			// Removing index i shifts the next item into i, so adding at i+1 puts the item after
			// it: [a, b, c] with a selected becomes [b, a, c].
			items.remove(selectedIndex);
			items.add(selectedIndex + 1, math);
		} finally {
			items.getGuard().unlock();
		}

		AutoscrollTable table = target.getTable();

		// Reselects by item, not index, because its row has changed.
		TableSelections.selectItem(table, math);
		UiUtils.focusLater(table);
	}
}
