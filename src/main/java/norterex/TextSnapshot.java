package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a document as they stood when the snapshot was taken; later edits of the document
 * do not show in it. Take it while holding the document's lock.
 */
final class TextSnapshot implements TextLines {
	private final List lines;

	TextSnapshot(Document2 document) {
		lines = new ArrayList(document.getRoot().getLines());
	}

	public int getLineCount() {
		return lines.size();
	}

	public TextLine getTextLine(int index) {
		return (TextLine) lines.get(index);
	}

	public String getLine(int index) {
		return getTextLine(index).getText();
	}
}
