/*
 * Dialog task that asks for the master password and succeeds only when the owner's map call
 * returns Boolean.TRUE for the typed text. Otherwise execute raises a FormException tied to the
 * password field, so the form reports the error on that field and the user can retry.
 */
package norterex;

import javax.swing.JComponent;

final class MasterPasswordDialog extends CheckedTask {
	public MasterPasswordDialog(Mapper2 theOwner, ViewModel env) {
		super(env);
		owner = theOwner;
		passwordField = new PasswordField("Master Password");
		setTitle(PasswordTexts.getName());
	}

	protected void execute() throws FormException {
		// Any result other than Boolean.TRUE, including null or a non-Boolean object, counts as a
		// wrong password.
		if (!Boolean.TRUE.equals(owner.map(passwordField.getPassword())))
			throw new FormException(passwordField, "The entered password is not correct, please retry.");
	}

	protected JComponent createPanel() {
		FormBuilder builder = new FormBuilder();
		builder.getBottomGap();
		builder.getMinHeight();
		builder.getHeightGap();
		builder.getCenterGap();

		builder.getWidthGap();
		builder.getCenterGap();
		
		builder.add(
			Field2.createWrappedLabel(
        "Please enter the master password.",
				UiFonts.getTextFont(),
				400
			),
			0,
			0,
			1,
			3
		);
		builder.addEditorAt(passwordField, 2, 0);

		return builder.getComponent();
	}

	public String getPassword() {
		return passwordField.getPassword();
	}

	private final PasswordField passwordField;
	private final Mapper2 owner;
}
