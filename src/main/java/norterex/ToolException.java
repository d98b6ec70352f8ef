/*
 * Checked exception for tool failures, created from a message or by wrapping another exception as
 * its cause.
 */
package norterex;

public class ToolException extends Exception {
	public ToolException(String msg) {
		super(msg);
	}
	public ToolException(Exception ex) {
		super(ex);
	}
}
