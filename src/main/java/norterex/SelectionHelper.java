package norterex;

/**
 * Helpers for scrolling to a region and for moving between regions of a document view.
 */
public final class SelectionHelper {

	public static void selectItem(DocumentViewport documentviewport, ThresholdConfig thresholdconfig, boolean flag) {
		Checks.notNull(documentviewport);
		Checks.notNull(thresholdconfig);
		documentviewport.scrollToRegion(thresholdconfig);
		// Focus moves to the text view only when asked for, so scrolling alone leaves the focus
		// where it is.
		if (flag) {
			documentviewport.getTextView().requestFocusInWindow();
		}
	}

	/**
	 * Returns a row near the line that the resolver does not accept, checking the line's row, then
	 * the previous row, then the next one.
	 */
	public static TextLine findAlternative(Context3 context3, TextLine textline) {
		Item2 item2 = context3.getState().getItem();
		// Without a resolving item there is no alternative, so null is returned.
		if (!(item2 instanceof ConfigResolver)) {
			return null;
		}
		ConfigResolver configresolver = (ConfigResolver) item2;
		Index index = context3.getState().getIndex();
		Row2 row2 = (Row2) textline.getBlock();
		if (!configresolver.accepts(row2)) {
			return row2;
		}
		if (TextSegments.hasPrevious(textline, index)) {
			Row2 row2_1 = Finder.previous(row2);
			// A neighbour counts only if it has no further segment and is not accepted itself.
			if (row2_1 != null && !TextSegments.hasNext(row2_1, index) && !configresolver.accepts(row2_1)) {
				return row2_1;
			}
		}
		if (TextSegments.hasNext(textline, index)) {
			Row2 row2_2 = Finder.next(row2);
			if (row2_2 != null && !TextSegments.hasNext(row2_2, index) && !configresolver.accepts(row2_2)) {
				return row2_2;
			}
		}
		return null;
	}

	public static void selectNext(DocumentViewport documentviewport, boolean flag) {
		Index index = documentviewport.getTextView().getState().getIndex();
		// Assumes the viewport's view state is a ConfigResolver; otherwise the cast throws.
		ConfigResolver configresolver = (ConfigResolver) documentviewport.getViewState();
		SidePair sidepair = Finder.nextPair(index, configresolver);
		// At the last pair nothing happens; the selection does not wrap.
		if (sidepair == null) {
			return;
		} else {
			selectItem(documentviewport, configresolver.resolve(sidepair), flag);
			return;
		}
	}

	public static void selectPrevious(DocumentViewport documentviewport, boolean flag) {
		Index index = documentviewport.getTextView().getState().getIndex();
		ConfigResolver configresolver = (ConfigResolver) documentviewport.getViewState();
		SidePair sidepair = Finder.previousPair(index, configresolver);
		// At the first pair nothing happens; the selection does not wrap.
		if (sidepair == null) {
			return;
		} else {
			selectItem(documentviewport, configresolver.resolve(sidepair), flag);
			return;
		}
	}
}
