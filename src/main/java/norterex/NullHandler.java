/*
 * Cancellable whose cancel and finish do nothing and whose execute always returns false.
 */
package norterex;

final class NullHandler implements Cancellable {

	@Override
	public void cancel() {
	}

	@Override
	public boolean execute() {
		return false;
	}

	@Override
	public void finish() {
	}
}
