/*
 * A ToolException that carries only a message string.
 */
package norterex;

class MessageException extends ToolException {

	public MessageException(String message) {
		super(message);
	}

}
