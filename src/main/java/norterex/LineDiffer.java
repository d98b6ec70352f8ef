/*
 * Pairs lines from the two sides of a view, where lines are one side and columns the other, using
 * ContentMatcher. Each search scans a small window ahead of the current position, marks the first
 * matching pair, then steps past it. The marked index arrays go to BooleanDiff, with this object
 * as the range factory for the unmatched stretches.
 */
package norterex;

import java.util.List;

final class LineDiffer implements ChildLister, DiffRangeFactory {

	private final ContentMatcher comparer;
	/**
	 * Zero, so the search window spans only the difference between the remaining lengths.
	 */
	private final int tolerance;
	private final Checkable2 options;


	public LineDiffer(ContentMatcher comparer, Checkable2 options) {
		this.options = options;
		tolerance = 0;
		this.comparer = comparer;
	}

	@Override
	public boolean accepts(LineRangeView view) {
		return true;
	}

	@Override
	public List listChildren(LineRangeView view) throws DefaultContainer {
		boolean[] xPosition = new boolean[view.getLineCount()];
		boolean[] yPosition = new boolean[view.getColumnCount()];
		IntPoint v1 = new IntPoint();
		IntPoint v2 = new IntPoint();
		Size searchSize = new Size();

		while (v1.getX() < view.getLineCount() && v1.getY() < view.getColumnCount()) {
			int dX = view.getLineCount() - v1.getX();
			int dY = view.getColumnCount() - v1.getY();
			// With 10 lines and 7 columns left, the window is 3 wide and 0 high, so x offsets 0 to
			// 3 are tried at the same y.
			searchSize.setSize(Math.max(0, dX - dY) + tolerance, Math.max(0, dY - dX) + tolerance);
			if (findMatch(view, searchSize, v1, v2, comparer, options)) {
				// A match is always within bounds, because isMatchAt rejects positions past either
				// end.
				xPosition[v2.x] = true;
				yPosition[v2.y] = true;
			}
			// After a failed search v2 holds the window's far corner, so the scan jumps past the
			// whole window. With equal remaining lengths this is one diagonal step.
			v1.setPosition(v2.getX() + 1, v2.getY() + 1);
		}

		return BooleanDiff.collectDiffs(xPosition, yPosition, this);
	}

	@Override
	public Bounds2 matchForward(int begin1, int end1, int begin2, int end2) {
		return new Bounds2(begin1, end1, begin2, end2, true);
	}

	@Override
	public Bounds2 matchBackward(int begin1, int end1, int begin2, int end2) {
		return new Bounds2(begin1, end1, begin2, end2, false);
	}

	private static boolean isMatchAt(LineRangeView view, IntPoint position, ContentMatcher matcher,
		Checkable2 options) throws DefaultContainer {
		// Positions outside the view, or positions whose text is null, never match.
		if (position.getX() >= view.getLineCount() || position.getY() >= view.getColumnCount()) {
			return false;
		}
		String s1 = view.getLine(position.getX());
		String s2 = view.getColumn(position.getY());
		if (s1 == null || s2 == null) {
			return false;
		}
		return matcher.matches(s1, s2, options);
	}

	// Searches the window of the given size starting at v1; the match position is stored in v2.
	private static boolean findMatch(LineRangeView view, Size searchSize, IntPoint v1,
		IntPoint v2, ContentMatcher matcher, Checkable2 options) throws DefaultContainer {

		for (int dX = 0; dX <= searchSize.getWidth(); dX++) {
			for (int dY = 0; dY <= searchSize.getHeight(); dY++) {
				v2.setPosition(v1.getX() + dX, v1.getY() + dY);
				if (isMatchAt(view, v2, matcher, options)) {
					return true;
				}
			}
		}

		return false;
	}
}
