package norterex;

/**
 * Opens the search field's popup menu below the field.
 */
final class RefreshAction extends CommandAction {
	final SearchField owner;

	RefreshAction(SearchField owner) {
		this.owner = owner;
	}

	@Override
	public void perform() {
		// Enabled only while a popup menu is set, but the menu may have been removed since.
		if (owner.popupMenu == null) {
			return;
		}
		owner.popupMenu.show(owner.displayField, 0, owner.displayField.getHeight());
	}
}
