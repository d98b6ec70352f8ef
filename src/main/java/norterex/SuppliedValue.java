package norterex;

/**
 * Talks with the user on behalf of the password store: asks for its master password and shows
 * its errors.
 */
public interface SuppliedValue {

	/**
	 * Asks for the master password that will protect a new store.
	 */
	String promptNewPassword(PasswordStore store) throws PasswordCancelledException;

	/**
	 * Asks for the master password of an existing store.
	 */
	String promptPassword(PasswordStore store) throws PasswordCancelledException;

	/**
	 * The details may be <code>null</code>.
	 */
	void showError(String title, String message, String details);

}
