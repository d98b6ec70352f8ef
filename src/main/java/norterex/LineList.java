package norterex;

import java.util.AbstractList;

/**
 * The lines of a document as a read-only list of {@link TextLine}s, in document order. It reads
 * through to the document's line index, so it follows later edits.
 */
final class LineList extends AbstractList {
	private final Index index;

	public LineList(Document2 document) {
		index = document.getRoot();
	}

	@Override
	public Object get(int lineIndex) {
		if (lineIndex < 0 || lineIndex >= index.getLineCount()) {
			throw new IndexOutOfBoundsException("line " + lineIndex + " of " + index.getLineCount());
		}
		return index.getLine(lineIndex);
	}

	@Override
	public int size() {
		return index.getLineCount();
	}
}
