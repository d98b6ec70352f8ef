/*
 * Serves as the root element of a Swing text element tree whose children are TextLine nodes held
 * in a NodeSequence. Offset queries map positions to lines, with clamping at both ends. Insertions
 * and removals go through LineEdit. Methods that touch lines synchronize on the Index; listeners
 * are guarded by their own lock and are called by fireChange with the old line, the new line and
 * the edit.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;

public final class Index implements Element {
    private final List listeners = new ArrayList();
    private final NodeSequence lines = new NodeSequence();
    private final CharChunkAllocator rootLine;
    private final Document2 document;

    public Index(Document2 document, Pool pool) {
        this.document = document;
        this.rootLine = new CharChunkAllocator(pool);
    }

    public Document getDocument() {
        return this.document;
    }

    public Element getParentElement() {
        return null;
    }

    public String getName() {
        return "line";
    }

    public AttributeSet getAttributes() {
        return null;
    }

    public int getStartOffset() {
        return 0;
    }

    public boolean isLeaf() {
        return false;
    }

    /**
     * The end offset is the end of the last line, or 0 when there are no lines.
     */
    public synchronized int getEndOffset() {
        int lineCount;
        lineCount = getLineCount();
        return lineCount > 0 ? getLine(lineCount - 1).getEndOffset() : 0;
    }

    /**
     * Offsets are clamped: no lines or a negative offset give 0, and an offset at or past the end
     * gives the last index. With lines ending at 5 and 12, offset 20 gives 1.
     */
    public synchronized int getElementIndex(int offset) {
        if (getLineCount() == 0 || offset < 0) {
            return 0;
        }
        return offset >= getEndOffset() ? getElementCount() - 1 : getLineIndexAt(offset);
    }

    public synchronized int getElementCount() {
        return getLineCount();
    }

    public synchronized Element getElement(int index) {
        return getLine(index);
    }

    @Override
    public synchronized String toString() {
        return "TextBlockRoot (" + getStartOffset() + ", " + getEndOffset() + ")";
    }

    public Document2 getRootDocument() {
        return this.document;
    }

    public synchronized int getLineCount() {
        return this.lines.size();
    }

    public synchronized List getLines() {
        return this.lines.toList();
    }

    public synchronized CharChunkAllocator getRootLine() {
        return this.rootLine;
    }

    public synchronized TextLine getLine(int index) {
        return (TextLine) this.lines.nodeAt(index);
    }

    public synchronized List getLineRange(int firstIndex, int lastIndex) {
        return this.lines.subList(firstIndex, lastIndex);
    }

    /**
     * A line that belongs to another index, or that is no longer attached, reports -1 instead of a
     * stale index.
     */
    public synchronized int indexOfLine(TextLine line) {
        if (!line.belongsTo(this)) {
            return -1;
        }
        if (!line.isAttached()) {
            return -1;
        }
        return line.getLineIndex();
    }

    public synchronized TextLine getLineAtOffset(int offset) {
        return (TextLine) this.lines.nodeByKey(offset);
    }

    public synchronized TextLine findLine(Prioritized prioritized) {
        return (TextLine) this.lines.findLeft(prioritized);
    }

    public synchronized TextLine findLineAfter(Prioritized prioritized) {
        return (TextLine) this.lines.findRight(prioritized);
    }

    /**
     * The offset is looked up as a key in the sequence; with no node for it the result is -1.
     */
    public synchronized int getLineIndexAt(int startIndex) {
        TextLine line = (TextLine) this.lines.nodeByKey(startIndex);
        return line != null ? line.getLineIndex() : -1;
    }

    public synchronized void insertLine(TextLine line, int lineIndex) {
        Checks.check(line.belongsTo(this));
        // The true flag makes the edit an insertion at lineIndex; unlink passes false to remove
        // the line at its current index.
        new LineEdit(line, lineIndex, this.lines, true).apply(this);
    }

    public synchronized void unlink(TextLine line) {
        Checks.check(line.belongsTo(this));
        new LineEdit(line, line.getLineIndex(), this.lines, false).apply(this);
    }

    public synchronized void clearLines() {
        this.lines.clear();
    }

    public void addListener(ThreeWayHandler listener) {
        // The listener list has its own lock, so adding a listener does not need the Index
        // monitor.
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    /**
     * Listeners run while the listener lock is held, so a listener that adds another listener from
     * a different thread would block until the loop ends.
     */
    void fireChange(TextLine oldLine, TextLine newLine, LineEdit edit) {
        synchronized (this.listeners) {
            for (ThreeWayHandler listener : (List<ThreeWayHandler>) this.listeners) {
                listener.handle(oldLine, newLine, edit);
            }
        }
    }
}
