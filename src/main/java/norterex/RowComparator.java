/*
 * Adapts a LineRangeView to IndexedRange for pairwise comparison. The two bounds are the line and
 * column counts, and a pair is in range when both strings exist and the matcher accepts them under
 * the stored options.
 */
package norterex;

/**
 * Compares the lines of two sides using a content matcher.
 */
final class RowComparator implements IndexedRange {
	private final LineRangeView source;
	private final ContentMatcher matcher;
	private final Checkable2 options;

	public RowComparator(LineRangeView in, ContentMatcher s, Checkable2 a) {
		source = in;
		matcher = s;
		options = a;
	}

	@Override
	public int getFirst() {
		return source.getLineCount();
    }

	@Override
    public int getLast() {
		return source.getColumnCount();
    }

	@Override
	public boolean isInRange(int i, int j) throws DefaultContainer {
		String line = source.getLine(i);
		String version = source.getColumn(j);

		// A missing string on either side never matches and never reaches the matcher.
		if (line == null || version == null) {
			return false;
		}

		return matcher.matches(line, version, options);
	}
}
