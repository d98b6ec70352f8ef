/*
 * Prompts for passwords through modal dialogs owned by one parent window, creating each dialog on
 * the event dispatch thread and turning a dialog that is not confirmed into a
 * PasswordCancelledException.
 */
package norterex;

public final class CredentialsProvider implements ValueSupplier, SuppliedValue {

	final String name;
	final ParentWindow owner;

	public CredentialsProvider(String name, ParentWindow owner) {
		this.name = name;
		this.owner = owner;
	}

	public SuppliedValue getValue() {
		return this;
	}

	public String promptPassword(PasswordStore type) throws PasswordCancelledException {
		// The dialog is built on the event dispatch thread; the confirmation check then runs with
		// owner as its parent.
		MasterPasswordDialog credentials = (MasterPasswordDialog) EdtUtil.callOnEdt(new PasswordDialogProvider(this, type));
		
		if (!Dialogs.isConfirmed(credentials, owner)) {
			throw new PasswordCancelledException();
		}

		return credentials.getPassword();
	}

	/**
	 * Unlike promptPassword, the value returned here is the dialog's user field.
	 */
	public String promptNewPassword(PasswordStore type) throws PasswordCancelledException {
		UserDialog credentials = (UserDialog) EdtUtil.callOnEdt(new UserDialogProvider(this, type));

		if (!Dialogs.isConfirmed(credentials, owner)) {
			throw new PasswordCancelledException();
		}

		return credentials.getUser();
	}

	public void showError(String username, String password, String url) {
		Dialogs.showDialog(username, password, url, owner);
	}

}
