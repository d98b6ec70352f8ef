/*
 * Holds two int arrays of line entries together with the TextLines they point into. The row count
 * is the left array's length and the column count is the right array's length. resolveItem builds
 * a new LineSequence from the flags and both arrays each time it is called.
 */
package norterex;

/**
 * Contains the two line sequences that should be diffed, together with their texts.
 */
public final class DiffSequences implements RowSource {
	private final int flags;
	private final int[] leftLines;
	private final int[] rightLines;
	private final TextLines leftText;
	private final TextLines rightText;

	/**
	 * Both texts must be non-null, but the arrays are stored as given without any check.
	 */
	public DiffSequences(int f, int[] minV, int[] plusV, TextLines svnload, TextLines u) {
		Checks.notNull(svnload);
		Checks.notNull(u);
		flags = f;
		leftLines = minV;
		rightLines = plusV;
		leftText = svnload;
		rightText = u;
	}

	public AbstractSequence resolveItem(Checkable2 options) {
		return new LineSequence(flags, leftLines, rightLines, options);
	}

	public int getRowCount() {
		return leftLines.length;
	}

	public int getColumnCount() {
		return rightLines.length;
	}

	/**
	 * pos indexes the left text, not the leftLines array.
	 */
	public String getLeftLine(int pos) {
		return leftText.getLine(pos);
	}

	public String getRightLine(int pos) {
		return rightText.getLine(pos);
	}

	public TextLines getLeftText() {
		return leftText;
	}

	public TextLines getRightText() {
		return rightText;
	}
}
