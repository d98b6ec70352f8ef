package norterex;

import java.util.List;

/**
 * Command which moves the selected item one position up in its list.
 */
final class MoveUpAction extends AbstractContextStage {
	public MoveUpAction(TableSelectionTracker target, AbstractPanel2 contextKey) {
		super(target, contextKey);

		setName(UiMessages.getMoveUpLabel());
		setAccelerator(KeyNavigationView.PREVIOUS_KEY);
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

		// Uses identity, so the first item is the only selection that cannot move up; an empty
		// list also disables.
		return items.size() > 0 && items.get(0) != selected;
	}

	@Override
	protected void perform(Target target) {
		moveUp((TableSelectionTracker) target);
	}

	@Override
	protected boolean isApplicable(Target target) {
		return isEnabledFor((TableSelectionTracker) target);
	}

	protected void moveUp(TableSelectionTracker target) {
		ConfigurableMarker in = (ConfigurableMarker) getContext().getResources();
		ObservableList items = in.getController();
		Object item = target.getSelectedItem();
		// isEnabledFor has ruled out the first item, so index minus one stays within the list.
		int selectedIndex = items.indexOf(item);

		// Remove and re-add run under the list guard so others never see the item missing.
		items.getGuard().lock();
		try {
			items.remove(selectedIndex);
			items.add(selectedIndex - 1, item);
		} finally {
			items.getGuard().unlock();
		}

		AutoscrollTable table = target.getTable();

		// Reselects the moved item, because removing it may clear the selection.
		TableSelections.selectItem(table, item);
		UiUtils.focusLater(table);
	}
}
