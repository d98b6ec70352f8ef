package norterex;

/**
 * A changed stretch of lines: the inclusive line range in the old text and the inclusive line
 * range that replaces it in the new text. An empty side has its end one below its start.
 */
final class LineRange {
    private final int oldStart;
    private final int oldEnd;
    private final int newStart;
    private final int newEnd;

    public LineRange(int oldStart, int oldEnd, int newStart, int newEnd) {
        this.oldStart = oldStart;
        this.oldEnd = oldEnd;
        this.newStart = newStart;
        this.newEnd = newEnd;
    }

    public int getOldStart() {
        return this.oldStart;
    }

    public int getOldEnd() {
        return this.oldEnd;
    }

    public int getNewStart() {
        return this.newStart;
    }

    public int getNewEnd() {
        return this.newEnd;
    }

    @Override
    public String toString() {
        return "[" + this.oldStart + "-" + this.oldEnd + " -> " + this.newStart + "-" + this.newEnd + "]";
    }
}
