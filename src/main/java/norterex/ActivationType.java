package norterex;

/**
 * When a window that becomes active again after the user worked in another application refreshes
 * its contents: never, at once, or only after the user was away for a while.
 */
public enum ActivationType {
	NONE,
	IMMEDIATE,
	DELAYED;

	/**
	 * The type used until the user chooses one.
	 */
	public static final ActivationType DEFAULT = DELAYED;
}
