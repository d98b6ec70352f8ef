/*
 * Moves through matched regions of a document viewport. selectItem scrolls to a region and
 * optionally focuses the text view. selectNext and selectPrevious find the first or last match in
 * the document root, using the viewport's view state as the resolver. findAlternative picks a row
 * to use in place of a text line's own block.
 */
package norterex;

public final class SelectionHelper {

	public static void selectItem(DocumentViewport documentviewport, ThresholdConfig thresholdconfig, boolean flag) {
		Checks.notNull(documentviewport);
		Checks.notNull(thresholdconfig);
		documentviewport.scrollToRegion(thresholdconfig);
		if (flag) {
			documentviewport.getTextView().requestFocusInWindow();
		}
	}

	public static Row2 findAlternative(Context3 context3, TextLine textline) {
		Item2 item2 = context3.getDocument().getContent();
		if (!(item2 instanceof ConfigResolver)) {
			return null;
		}
		ConfigResolver configresolver = (ConfigResolver) item2;
		Index index = context3.getDocument().getRoot();
		Row2 row2 = (Row2) textline.getBlock();
		// A block the resolver does not accept is returned as is; only accepted blocks look at
		// their neighbours.
		if (!configresolver.accepts(row2)) {
			return row2;
		}
		// A line that is both first and last of its block tries the previous row before the next
		// one.
		if (TextSegments.isFirstOfBlock(textline, index)) {
			Row2 row2_1 = Finder.previous(row2);
			// A neighbour counts only if it has no lines in this document and is not accepted itself.
			if (row2_1 != null && !TextSegments.containsBlock(row2_1, index) && !configresolver.accepts(row2_1)) {
				return row2_1;
			}
		}
		if (TextSegments.isLastOfBlock(textline, index)) {
			Row2 row2_2 = Finder.next(row2);
			if (row2_2 != null && !TextSegments.containsBlock(row2_2, index) && !configresolver.accepts(row2_2)) {
				return row2_2;
			}
		}
		return null;
	}

	public static void selectNext(DocumentViewport documentviewport, boolean flag) {
		Index index = documentviewport.getTextView().getDocument().getRoot();
		// The view state must be a ConfigResolver; any other type throws ClassCastException here.
		ConfigResolver configresolver = (ConfigResolver) documentviewport.getViewState();
		SidePair sidepair = Finder.findFirstMatch(index, configresolver);
		// Without any pair nothing happens.
		if (sidepair == null) {
			return;
		} else {
			selectItem(documentviewport, configresolver.resolve(sidepair), flag);
			return;
		}
	}

	public static void selectPrevious(DocumentViewport documentviewport, boolean flag) {
		Index index = documentviewport.getTextView().getDocument().getRoot();
		ConfigResolver configresolver = (ConfigResolver) documentviewport.getViewState();
		SidePair sidepair = Finder.findLastMatch(index, configresolver);
		// Without any pair nothing happens.
		if (sidepair == null) {
			return;
		} else {
			selectItem(documentviewport, configresolver.resolve(sidepair), flag);
			return;
		}
	}
}
