/*
 * Static helpers that step to the next or previous line of an Index by position, returning null
 * past the last or before the first line.
 */
package norterex;

/**
 * Gives support navigating in an abstract list.
 */
public final class ListNavigator {
	public static TextLine nextItem(TextLine line, Index index) {
		int idx = index.indexOfLine(line);
		if (idx == index.getLineCount() - 1) {
			return null;
		}
		return index.getLine(idx + 1);
	}

	public static TextLine previousItem(TextLine line, Index index) {
		int idx = index.indexOfLine(line);
		if (idx == 0) {
			return null;
		}
		return index.getLine(idx - 1);
	}
}
