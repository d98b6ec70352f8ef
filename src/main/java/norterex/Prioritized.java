/*
 * Contract for objects that expose an integer priority and compare it against another such object.
 */
package norterex;

public interface Prioritized {
	int getPriority();

	boolean hasHigherPriority(Prioritized other);
}
