/*
 * Walks an ordered list of Bounds2 blocks, each pairing a new line range (x) with an old one (y),
 * to map old line ids onto new ones. advance pops the next block and remembers where the previous
 * one ended. When the list runs out, all current bounds become Integer.MAX_VALUE, which hasMore
 * tests. consumeOld moves through the current block. mapOldToNew and mapRange translate ids lying
 * before the current old block. The checks require callers to move forward through increasing old
 * ids.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

final class LineRangeTracker {
    private final List ranges;
    private int newStart = -1, newEnd = -1;
    private int oldStart = -1, oldEnd = -1;
    /**
     * Ends of the block before the current one; -1 until a block has been consumed, because the
     * first advance copies the initial -1 values.
     */
    private int prevNewEnd, prevOldEnd;

    public LineRangeTracker(List region) {
        // Copied so that remove(0) in advance leaves the caller's list untouched.
        this.ranges = new ArrayList(region);
        advance();
    }

    public boolean hasMore() {
        return oldStart < Integer.MAX_VALUE;
    }

    public int getNewStart() {
        return this.newStart;
    }

    public int getOldStart() {
        return this.oldStart;
    }

    public int getOldEnd() {
        return this.oldEnd;
    }

    public int consumeOld(int oldLastId) {
        Checks.check(oldLastId <= this.oldEnd);
        Checks.check(oldLastId - this.oldStart + 1 >= 0);

        // Example: new 10..14 (length 5), old 20..22 and oldLastId 21 give oldRemaining 1 and
        // consumed length 4, so newLastId is 13. Then newStart becomes 14 and oldStart 22.
        int newLength = this.newEnd - this.newStart + 1;
        int oldRemaining = this.oldEnd - oldLastId;
        int consumedNewLength = newLength - oldRemaining;

        // When more old lines remain than the new block holds, the max yields newStart - 1,
        // meaning no new line was consumed.
        int newLastId = Math.max(this.newStart + consumedNewLength - 1, this.newStart - 1);
        // Only when oldLastId reaches oldEnd is the block finished and the next one loaded.
        if (this.oldEnd >= oldLastId + 1) {
            // set offsets and leave

            this.newStart = newLastId + 1;
            this.oldStart = oldLastId + 1;
        } else {
            // consume next new region
            advance();
        }

        return newLastId;
    }

    public int mapOldToNew(int oldId) {
        Checks.check(oldId <= this.oldStart); // must not be past the start of the current old region
        Checks.check(oldId > this.prevOldEnd);

        if (this.newStart != Integer.MAX_VALUE && this.oldStart != Integer.MAX_VALUE) {
            // Example: prevNewEnd 5, newStart 10, oldStart 20 and oldId 18 give 10 - 2 = 8, and
            // max(6, 8) = 8; the "+ 1 - 1" cancels out.
            return Math.max(this.prevNewEnd + 1, this.newStart - (this.oldStart - oldId) + 1 - 1);
        } else {
            // After the last block, ids shift by the previous block's offset: prevNewEnd 50,
            // prevOldEnd 40 and oldId 43 give 53.
            return this.prevNewEnd + (oldId - this.prevOldEnd);
        }
    }

    public int mapRange(int oldId, int oldLength) {
        Checks.check(oldId + oldLength - 1 < this.oldStart); // we must generate only upto old region

        int mappedId = mapOldToNew(oldId);
        // Despite its name this is the last mapped id. For example, mappedId 8 with oldLength 3
        // gives 10, capped below at newStart - 1.
        int mappedLength = mappedId + oldLength - 1;

        if (this.newStart == Integer.MAX_VALUE) {
            Checks.check(this.oldStart == Integer.MAX_VALUE);
            return mappedLength;
        }

        return Math.min(mappedLength, this.newStart - 1);
    }

    // private

    private void advance() {
        this.prevNewEnd = this.newEnd;
        this.prevOldEnd = this.oldEnd;
        if (this.ranges.isEmpty()) {
            this.newEnd = Integer.MAX_VALUE;
            this.newStart = Integer.MAX_VALUE;
            this.oldEnd = Integer.MAX_VALUE;
            this.oldStart = Integer.MAX_VALUE;
        } else {
            // A block of a side aligned to the base: x is the side (new), y the base (old).
            Bounds2 range = (Bounds2) this.ranges.remove(0);
            this.newStart = range.getStartX();
            this.newEnd = range.getEndX();
            this.oldStart = range.getStartY();
            this.oldEnd = range.getEndY();
        }
    }
}
