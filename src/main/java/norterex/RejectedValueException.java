package norterex;

/**
 * Thrown by a settings store that refuses to write a value. A fatal rejection must stop the
 * whole write; a non-fatal one may be recorded and skipped.
 */
public class RejectedValueException extends ToolException {
	private final boolean fatal;

	/**
	 * Creates a non-fatal rejection.
	 */
	public RejectedValueException() {
		this(false);
	}

	public RejectedValueException(boolean fatal) {
		super(fatal ? "Value rejected, write stopped" : "Value rejected");
		this.fatal = fatal;
	}

	public boolean isFatal() {
		return fatal;
	}
}
