/*
 * Checked exception that can optionally wrap a cause.
 */
package norterex;

public class RepoException extends Exception {
	public RepoException() {
	}

	public RepoException(Throwable cause) {
		super(cause);
	}
}
