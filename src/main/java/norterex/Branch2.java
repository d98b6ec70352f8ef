package norterex;

/**
 * One side of a side-by-side comparison: the left or the right one, with the background colors
 * its changed lines are painted in. It is the content of its side's document: it names the kinds
 * of the side's change blocks, tells the unchanged blocks apart and colors the others.
 */
public final class Branch2 implements LaneModel, ConfigResolver, ChangeFilter {

	private final boolean left;
	private final ColorScheme3 colors;
	/**
	 * The block kinds of this side, named by the side's letter and the kind as the builder makes
	 * them: "=" unchanged, "0" empty, ">" tail, "+" added (paired lines), "-" removed.
	 */
	private final TextValue unchanged;
	private final TextValue empty;
	private final TextValue tail;
	private final TextValue added;
	private final TextValue removed;

	public Branch2(boolean left, ColorScheme3 colors) {
		this.left = left;
		this.colors = Checks.notNull(colors);
		String side = left ? "l" : "r";
		unchanged = new TextValue(side + "=");
		empty = new TextValue(side + "0");
		tail = new TextValue(side + ">");
		added = new TextValue(side + "+");
		removed = new TextValue(side + "-");
	}

	/**
	 * The builder of this side's change blocks, with this side's kinds.
	 */
	public AlignmentBuilder createBuilder() {
		return new AlignmentBuilder(unchanged, empty, tail, added, removed);
	}

	/**
	 * Lines only on the left are removed ones, lines only on the right added ones; lines on both
	 * sides are modified.
	 */
	public ChangeSource get() {
		return new ColorScheme6(this, left ? colors.getRemovedBackground() : colors.getAddedBackground(),
				colors.getModifiedBackground(), left ? colors.getAddedBackground() : colors.getRemovedBackground());
	}

	public TextValue getHiddenKind() {
		return unchanged;
	}

	public TextValue getAltKind() {
		return removed;
	}

	public TextValue getOutlineKind() {
		return added;
	}

	public TextValue getMainKind() {
		return tail;
	}

	public TextValue getHighlightKind() {
		return empty;
	}

	public Document2 lookup(RepositoryContext2 comparison) {
		return left ? comparison.getLeftSide() : comparison.getRightSide();
	}

	public boolean accepts(Row2 row) {
		return ((ChainNode) row).getValue() == unchanged;
	}

	public boolean accepts(ChainNode block) {
		return block.getValue() == unchanged;
	}

	public ThresholdConfig resolve(SidePair pair) {
		return LocationResolver.createLocation(pair, this, 0.5);
	}

	/**
	 * Inner changes: equal characters are not colored, changed ones in the modified color, and
	 * characters only on one side in the color of lines only on that side.
	 */
	public TextValue getPrimaryButton() {
		return unchanged;
	}

	public TextValue getSecondaryButton() {
		return removed;
	}

	public TextValue getTertiaryButton() {
		return empty;
	}

	public TextValue getQuaternaryButton() {
		return tail;
	}

	/**
	 * The left side reads the first range of an inner change, the right side the second.
	 */
	public int getFirstIndex(ToolbarEntry entry) {
		return left ? entry.getFirst() : entry.getFourth();
	}

	public int getSecondIndex(ToolbarEntry entry) {
		return left ? entry.getSecond() : entry.getFifth();
	}

	public int getThirdIndex(ToolbarEntry entry) {
		return left ? entry.getSixth() : entry.getThird();
	}

	public boolean isVisible() {
		return left;
	}
}
