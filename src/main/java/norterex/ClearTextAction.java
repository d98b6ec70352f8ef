package norterex;

/**
 * Empties the search field and gives it the focus back.
 */
final class ClearTextAction extends CommandAction {
	final SearchField owner;

	ClearTextAction(SearchField owner) {
		this.owner = owner;
	}

	@Override
	public void perform() {
		owner.setText(null);
		owner.textField.requestFocusInWindow();
	}
}
