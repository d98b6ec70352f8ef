package norterex;

/**
 * The button action of a {@link ValidatedTextField}: pressing the button (or the shortcut) hands
 * on to the field.
 */
final class FieldButtonAction extends ButtonAction {

	private final ValidatedTextField field;

	FieldButtonAction(ValidatedTextField field) {
		this.field = field;
	}

	@Override
	protected void onAction() {
		field.resetState();
	}
}
