package norterex;

/**
 * Exception thrown when a required key is missing.
 */
public class MissingKeyException extends ToolException {
	/**
	 * The message is passed through unchanged to ToolException.
	 */
	public MissingKeyException(String s) {
		super(s);
	}
}
