package norterex;

/**
 * Indicates that a password request was cancelled.
 */
public class PasswordCancelledException extends Exception {
	/**
	 * Checked exception with a fixed message.
	 */
	public PasswordCancelledException() {
		super("Access to password store cancelled.");
	}
}
