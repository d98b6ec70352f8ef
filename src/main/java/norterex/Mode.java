/*
 * Singleton Prioritized with priority 0 that claims higher priority than any other, itself
 * included.
 */
package norterex;

public final class Mode implements Prioritized {

	public static final Prioritized EMPTY = new Mode();

	private Mode() {
	}

	public int getPriority() {
		return 0;
	}

	public boolean hasHigherPriority(Prioritized other) {
		return true;
	}
}
