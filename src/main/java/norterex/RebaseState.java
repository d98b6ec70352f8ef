/*
 * Closed set of three rebase states; the private constructor allows no others, so states can be
 * compared by identity. toString gives the lowercase label.
 */
package norterex;

public final class RebaseState {

	public static final RebaseState VALID = new RebaseState("valid");
	public static final RebaseState BAD = new RebaseState("bad");
	public static final RebaseState MISSING = new RebaseState("missing");

	private final String label;

	private RebaseState(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
