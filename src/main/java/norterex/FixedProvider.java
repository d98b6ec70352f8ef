package norterex;

/**
 * Returns the same non-null value for every pair; both lines are ignored.
 */
public final class FixedProvider implements PairMapper {
	private final Prioritized fixed;

	public FixedProvider(Prioritized fixed) {
		this.fixed = Checks.notNull(fixed);
	}

	public Prioritized map(TextLine top, TextLine bottom) {
		return fixed;
	}
}
