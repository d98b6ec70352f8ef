package norterex;

/**
 * The kind of change a block of a three-pane merge view carries. FIRST_ONLY marks lines that only
 * the first of two compared ranges has, SECOND_ONLY lines that only the second has, NEUTRAL lines
 * both have in changed form, and SPECIAL a change both sides made differently. The _ACTIVE forms
 * mark changes inside the ranges in view. NONE marks unchanged lines. Kinds are compared by
 * identity.
 */
public final class ChangeKind implements NodeModel {
	public static final ChangeKind NONE = new ChangeKind("none");
	public static final ChangeKind FIRST_ONLY = new ChangeKind("first-only");
	public static final ChangeKind FIRST_ONLY_ACTIVE = new ChangeKind("first-only-active");
	public static final ChangeKind SECOND_ONLY = new ChangeKind("second-only");
	public static final ChangeKind SECOND_ONLY_ACTIVE = new ChangeKind("second-only-active");
	public static final ChangeKind NEUTRAL = new ChangeKind("neutral");
	public static final ChangeKind NEUTRAL_ACTIVE = new ChangeKind("neutral-active");
	public static final ChangeKind SPECIAL = new ChangeKind("special");

	private final String label;

	private ChangeKind(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
