package norterex;

public interface Cancellable {

	/**
	 * Shared no-op instance to use in place of null.
	 */
	public static final Cancellable NONE = new NoOpCancellable();

	boolean execute() throws ProcessException;

	void cancel();

	void finish();
}
