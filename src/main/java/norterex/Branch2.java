package norterex;

/**
 * One side of a side-by-side comparison: the left or the right one, with the background colors
 * its changed lines are painted in.
 */
public final class Branch2 {

	private final boolean left;
	private final ColorScheme3 colors;

	public Branch2(boolean left, ColorScheme3 colors) {
		this.left = left;
		this.colors = (ColorScheme3) Checks.notNull(colors);
	}
}
