package norterex;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Asks for the master password that will protect a new password store, or for using none; the
 * latter shows where the then readable password file lies.
 */
final class UserDialog extends CheckedTask {
	private final RadioOption useOption;
	private final RadioOption noOption;
	private final PasswordField passwordField;
	private final PasswordField retypeField;
	private final JComponent warningLabel;

	public UserDialog(PasswordStore store, ViewModel errorHandler) {
		super(errorHandler);

		ButtonGroup group = new ButtonGroup();
		useOption = new RadioOption(PasswordTexts.getUseLabel(), group);
		noOption = new RadioOption(PasswordTexts.getNoMasterLabel(), group);
		passwordField = new PasswordField(PasswordTexts.getMasterLabel());
		retypeField = new PasswordField(PasswordTexts.getRetypeLabel());
		warningLabel = Field2.createWrappedLabel(PasswordTexts.getNoMasterWarning(store.getFile()), UiFonts.getSmallFont(), 400);

		useOption.select();
		// The password fields are usable only while a master password is chosen.
		VisibilityBinding.bindToOption(useOption, new Activatable[] { VisibilityBinding.bindTo(passwordField), VisibilityBinding.bindTo(retypeField) });

		setTitle(PasswordTexts.getMasterHeading());
	}

	/**
	 * With a master password chosen, it must not be empty and must be typed the same twice; on a
	 * mismatch both fields are cleared.
	 */
	protected void execute() throws FormException {
		if (!useOption.isSelected())
			return;

		String password = passwordField.getPassword();
		if (password.trim().length() == 0)
			throw new FormException(passwordField, "Please enter the master password.");

		if (!password.equals(retypeField.getPassword())) {
			passwordField.setText(null);
			retypeField.setText(null);
			throw new FormException(passwordField, "Please retype the master password two times.", "The entered passwords did not match.");
		}
	}

	protected JComponent createPanel() {
		MnemonicAssigner assigner = MnemonicAssigner.create();
		useOption.addTo(assigner);
		passwordField.addTo(assigner);
		retypeField.addTo(assigner);
		noOption.addTo(assigner);
		assigner.flush();

		// Columns: indent, labels, gap, fields. Rows: option, password, retype, option, warning.
		FormBuilder form = new FormBuilder();
		form.getPadding();
		form.getBottomGap();
		form.getMinHeight();
		form.getHeightGap();
		form.getCenterGap();
		form.getWidthGap();
		form.getCenterGap();
		form.getWidthGap();
		form.getCenterGap();
		form.getLeftGap(Metrics.getCurrent().getGroupGap());
		form.getCenterGap();
		form.getWidthGap();
		form.getCenterGap();

		form.add(useOption.getButton(), 0, 0, 1, 4, true, true, true, false);
		form.add(passwordField.getLabel(), 2, 1);
		form.add(passwordField.getComponent(), 2, 3);
		form.add(retypeField.getLabel(), 4, 1);
		form.add(retypeField.getComponent(), 4, 3);
		form.add(noOption.getButton(), 6, 0, 1, 4, true, true, true, false);
		form.add(warningLabel, 8, 1, 1, 3);
		return form.getComponent();
	}

	/**
	 * The new master password, or null when none is to be used.
	 */
	public String getUser() {
		return useOption.isSelected() ? passwordField.getPassword() : null;
	}
}
