package norterex;

/**
 * Enumeration of expand levels.
 *
 */
public final class ExpandLevel {
	/** Level: never. */
	public static final ExpandLevel NEVER = new ExpandLevel("never");
	/** Level: immediate children only. */
	public static final ExpandLevel FIRST_LEVEL = new ExpandLevel("1st level");
	/** Level: single nodes only. */
	public static final ExpandLevel SINGLE = new ExpandLevel("single");
	/** Level: first and second level. */
	public static final ExpandLevel SECOND_LEVEL = new ExpandLevel("2nd level");
	/** Level: all nodes. */
	public static final ExpandLevel ALL = new ExpandLevel("all");

	/** The label. */
	private final String label;

	/**
	 * Constructs the expand level object.
	 *
	 * @param label the label for this level
	 */
	private ExpandLevel(String label) {
		// Instances exist only as the five constants, so identity comparison is enough.
		this.label = label;
	}

	@Override
	public String toString() {
		// The label doubles as the display text, for example in combo boxes.
		return label;
	}
}
