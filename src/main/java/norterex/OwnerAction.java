/*
 * A command that opens the owning button's popup for the event that triggered it.
 */
package norterex;

class OwnerAction extends CommandAction {
	final PopupButton owner;

	OwnerAction(PopupButton button) {
		owner = button;
	}

	@Override
	public void perform() {
		owner.showPopup(getEvent());
	}
}
