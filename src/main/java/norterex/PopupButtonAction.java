package norterex;

/**
 * The action of a {@link PopupButton}: shows its menu below the button that was pressed.
 */
final class PopupButtonAction extends CommandAction {

    private final PopupButton owner;

    PopupButtonAction(PopupButton owner) {
        this.owner = Checks.notNull(owner);
    }

    @Override
    public void perform() {
        owner.showPopup(getEvent());
    }
}
