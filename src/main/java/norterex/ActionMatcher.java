package norterex;

import java.util.Set;

/**
 * Looks for the first action id of a menu, submenus included, that is not one of the allowed ids;
 * a menu with such an id does not validate.
 */
final class ActionMatcher extends ContextBinding {
	final Menu menu;
	private final Set wanted;
	/**
	 * The first matching id met, or null.
	 */
	ActionId found;

	ActionMatcher(Menu menu, Set wanted) {
		super();
		this.menu = menu;
		this.wanted = Checks.notNull(wanted);
	}

	@Override
	public void onActionId(ActionId actionId) {
		if (found == null && !wanted.contains(actionId)) {
			found = actionId;
		}
	}

	@Override
	public void onMenu(Menu subMenu) {
		if (found == null) {
			found = subMenu.findAction(wanted);
		}
	}
}
