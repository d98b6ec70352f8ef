package norterex;

/**
 * An interface that is called with a command result.
 */
public interface ResultHandler2 {

	/**
	 * Handles a result.
	 *
	 * @param result
	 *        The result of a command invocation.
	 */
	public void handle(CommandRunner2 result);
}
