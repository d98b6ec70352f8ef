package norterex;

/**
 * Username and password are asked for separately, and either request may throw
 * PasswordCancelledException.
 */
public interface CredentialProvider
{
	/**
	 * Provides the username for a provided host.
	 */
	String getUsername(PasswordStore host) throws PasswordCancelledException;

	/**
	 * Provides the password for a provided host.
	 */
	String getPassword(PasswordStore host) throws PasswordCancelledException;

	/**
	 * Stores username and password of the given host.
	 */
	void store(String host, String username, String password);
}
