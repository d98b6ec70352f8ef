/*
 * Asks the user for a user name or password through dialogs built on the event thread, and also
 * hands itself out as the credentials source.
 */
package norterex;

public final class CredentialsProvider implements ValueSupplier, CredentialsSource {

	final String name;
	final ParentWindow owner;

	public CredentialsProvider(String name, ParentWindow owner) {
		this.name = name;
		this.owner = owner;
	}

	/**
	 * The provider is its own credentials source, so every caller gets this same instance.
	 */
	public CredentialsSource getValue() {
		return this;
	}

	/**
	 * The dialog is built on the EDT and then checked for confirmation against the owner window.
	 * If the user does not confirm, PasswordCancelledException is thrown instead of a password
	 * being returned.
	 */
	public String fetchPassword(PromptType type) throws PasswordCancelledException {
		PasswordDialog credentials = (PasswordDialog) EdtUtil.callOnEdt(new PasswordDialogProvider(this, type));
		
		if (!Dialogs.isPasswordConfirmed(credentials, owner)) {
			throw new PasswordCancelledException();
		}

		return credentials.getPassword();
	}

	public String fetchUser(PromptType type) throws PasswordCancelledException {
		UserDialog credentials = (UserDialog) EdtUtil.callOnEdt(new UserDialogProvider(this, type));

		if (!Dialogs.isUserConfirmed(credentials, owner)) {
			throw new PasswordCancelledException();
		}

		return credentials.getUser();
	}

	public void store(String username, String password, String url) {
		Dialogs.showDialog(username, password, url, owner);
	}

}
