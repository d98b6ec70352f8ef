/*
 * A unit of work that can be run, cancelled and finished, with a shared default instance.
 */
package norterex;

public interface Cancellable {

	public static final Cancellable NONE = new NullHandler();

	boolean execute() throws ProcessException;

	void cancel();

	void finish();
}
