/*
 * Navigates a document whose lines belong to blocks (Row2) held in owner chains. It finds the
 * next, previous, first or last block that the ConfigResolver does not accept, and returns that
 * block's bounding lines as a SidePair. A block with no lines in the document is bridged by
 * walking its chain to the nearest neighbor that has lines, giving a range collapsed onto one
 * line. findLastMatch repeats findNextMatch from the first match until nothing further is found.
 * Null is returned when nothing is found or the starting block has no owner chain.
 */
package norterex;

public final class Finder {

	/**
	 * A block with no owner is not in a chain and so has no neighbors; null is returned rather
	 * than failing.
	 */
	public static Row2 previous(Row2 currentNode) {
		IndexedChain owner = currentNode.getOwner();
		return owner != null ? owner.previous(currentNode) : null;
	}

	public static Row2 next(Row2 currentNode) {
		return currentNode.getOwner() != null ? currentNode.getOwner().next(currentNode) : null;
	}

	public static SidePair findNextMatch(TextLine currentNode, Index ownerNode,
	                                           ConfigResolver context) {

		Row2 currentNode2 = (Row2) currentNode.getBlock();
		if (currentNode2 == null || currentNode2.getOwner() == null) {
			return null;
		}

		// blockRange gives the lines bounding the block in this document, or null when the block
		// has none there, in which case the search cannot start.
		SidePair sidePair = TextSegments.blockRange(currentNode2.self(), ownerNode);
		if (sidePair == null) {
			return null;
		}

		Row2 cursor = next(currentNode2);
		if (cursor == null) {
			return null; // not found
		}

		// When the search starts from the current block's right line and the next block has no
		// lines in this document, that block is stepped over as well.
		if (sidePair.getRight() == currentNode && !TextSegments.containsBlock(cursor.self(), ownerNode)) {
			cursor = next(cursor);
		}

		// Steps past every block the resolver accepts; the loop stops at the first unaccepted
		// block or at the chain's end (null).
		while (cursor != null && context.accepts(cursor)) {
			cursor = next(cursor);
		}

		// Passing true makes createRange prefer the following block when the cursor's own block
		// has no lines.
		return createRange(cursor, true, ownerNode);
	}

	public static SidePair findPreviousMatch(TextLine currentNode, Index ownerNode,
	                                               ConfigResolver context) {

		Row2 currentNode2 = (Row2) currentNode.getBlock();
		if (currentNode2 == null || currentNode2.getOwner() == null) {
			return null;
		}

		SidePair sidePair = TextSegments.blockRange(currentNode2.self(), ownerNode);
		if (sidePair == null) {
			return null;
		}

		Row2 cursor = previous(currentNode2);
		if (cursor == null) {
			return null; // not found
		}

		// Mirror of the forward case: from the block's left line, a preceding block without lines
		// in the document is stepped over.
		if (sidePair.getLeft() == currentNode && !TextSegments.containsBlock(cursor.self(), ownerNode)) {
			cursor = previous(cursor);
		}

		while (cursor != null && context.accepts(cursor)) {
			cursor = previous(cursor);
		}

		return createRange(cursor, false, ownerNode);
	}

	/**
	 * No resolver check here: the selected entry's own range, or the nearest neighbor's collapsed
	 * range, is returned directly.
	 */
	public static SidePair findNextFromSelection(Document2 changeDocument, Row2 selectedEntry) {
		return createRange(selectedEntry, true, changeDocument.getRoot());
	}

	/**
	 * Returns the first line of the item's range, or of the first following item in its chain that
	 * has lines in the document, or null if none does.
	 */
	public static TextLine findNextItem(Row2 currentItem, Index documentRoot) {

		if (currentItem == null || currentItem.getOwner() == null) {
			return null;
		}

		SidePair sides = TextSegments.blockRange(currentItem.self(), documentRoot);
		if (sides != null) {
			return sides.getLeft();
		}

		// Walks forward until a block with lines is found; running off the chain's end leaves
		// currentItem null.
		while (currentItem != null && TextSegments.blockRange(currentItem.self(), documentRoot) == null) {
			currentItem = currentItem.getOwner().next(currentItem);
		}
		return currentItem != null ? TextSegments.blockRange(currentItem.self(), documentRoot).getLeft() : null;
	}

	/**
	 * Mirror of findNextItem: returns the last line of the item, or of the nearest preceding item
	 * with lines.
	 */
	public static TextLine findPreviousItem(Row2 currentItem, Index documentRoot) {

		if (currentItem == null || currentItem.getOwner() == null) {
			return null;
		}

		SidePair sides = TextSegments.blockRange(currentItem.self(), documentRoot);
		if (sides != null) {
			return sides.getRight();
		}

		while (currentItem != null && TextSegments.blockRange(currentItem.self(), documentRoot) == null) {
			currentItem = currentItem.getOwner().previous(currentItem);
		}
		return currentItem != null ? TextSegments.blockRange(currentItem.self(), documentRoot).getRight() : null;
	}

	public static SidePair findFirstMatch(Index documentRoot, ConfigResolver context) {

		// An empty document has no first line, so there is nothing to match.
		if (documentRoot.getLineCount() == 0) {
			return null; // not found
		}

		TextLine firstItem = documentRoot.getLine(0);
		Row2 firstNode2 = (Row2) firstItem.getBlock();

		// A first block with priority above 0 is replaced by the first block of its owner chain,
		// so the search begins at the head of that chain.
		if (firstNode2.getPriority() > 0) {
			firstNode2 = firstNode2.getOwner().first();
		}

		// If the starting block is not accepted it is itself the first match; otherwise the
		// forward search continues from the first line.
		if (!context.accepts(firstNode2)) {
			return createRange(firstNode2, true, documentRoot);
		}

		return findNextMatch(firstItem, documentRoot, context);
	}

	public static SidePair findLastMatch(Index documentRoot, ConfigResolver context) {
		// Example: with unaccepted blocks A, B and C, this starts at A; next from A's right line
		// gives B, then C, then null, so C's range is returned. The result is null only when there
		// is no first match.
		SidePair previous = findFirstMatch(documentRoot, context);
		SidePair next = null;
		while (previous != null) {
			next = findNextMatch(previous.getRight(), documentRoot, context);
			if (next == null) {
				return previous;
			}
			previous = next;
		}
		return null; // not found
	}

	/**
	 * reverse=true, used by the forward searches, prefers the following block; false, used by
	 * findPreviousMatch, prefers the preceding one.
	 */
	private static SidePair createRange(Row2 cursor, boolean reverse,
	                                          Index documentRoot) {

		if (cursor == null || cursor.getOwner() == null) {
			return null;
		}

		SidePair tangle = TextSegments.blockRange(cursor.self(), documentRoot);
		if (tangle != null) {
			return tangle;
		}

		Row2 prevCursor = cursor;
		// search previous
		while (prevCursor != null && TextSegments.blockRange(prevCursor.self(), documentRoot) == null) {
			prevCursor = prevCursor.getOwner().previous(prevCursor);
		}

		Row2 nextCursor = cursor;
		// search next
		while (nextCursor != null && TextSegments.blockRange(nextCursor.self(), documentRoot) == null) {
			nextCursor = nextCursor.getOwner().next(nextCursor);
		}

		// Neither direction reached a block with lines in this document.
		if (prevCursor == null && nextCursor == null) {
			return null; // not found
		}

		// no sides at the cursor itself: use the nearest ones found
		if (reverse) {
			if (nextCursor != null) {
				return new TcPair(TextSegments.blockRange(nextCursor.self(), documentRoot).getLeft(),
				                                 TextSegments.blockRange(nextCursor.self(), documentRoot).getLeft());
			}
			else {
				return new TcPair(TextSegments.blockRange(prevCursor.self(), documentRoot).getRight(),
				                                 TextSegments.blockRange(prevCursor.self(), documentRoot).getRight());
			}
		}
		else {
			if (prevCursor != null) {
				return new TcPair(TextSegments.blockRange(prevCursor.self(), documentRoot).getRight(),
				                                 TextSegments.blockRange(prevCursor.self(), documentRoot).getRight());
			}
			else {
				return new TcPair(TextSegments.blockRange(nextCursor.self(), documentRoot).getLeft(),
				                                 TextSegments.blockRange(nextCursor.self(), documentRoot).getLeft());
			}
		}
	}

}
