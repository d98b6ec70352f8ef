/*
 * Request that discards progress and messages. A single shared instance serves callers that need a
 * non-null sink.
 */
package norterex;

public final class NullLogger2 implements Request {

	public static Request getInstance() {
		return INSTANCE;
	}

	private NullLogger2() {
	}

	public void setProgress(double n) {
	}

	public void accept(String s) {
	}

	private static final Request INSTANCE = new NullLogger2();
}
