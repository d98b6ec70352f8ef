package norterex;

/**
 * Determines if a given string matches an arbitrary condition.
 */
public interface StringMatcher {
	/**
	 * Returns true when the name meets the condition.
	 */
	boolean matches(String name);
}
