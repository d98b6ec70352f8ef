/*
 * Merges two ordered lists of line-range changes made against the same old text into RangeBlocks,
 * walking both with LineRangeTracker cursors in old-line order. At each step the range that starts
 * first is consumed and the other side's new positions for the same old lines are mapped through
 * its tracker; when both start together, the overlap up to the smaller end is consumed from both.
 * The two boolean flags on each block record which side had a real range there. A final pass
 * asserts the blocks are in non-decreasing order on all three coordinate pairs.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

final class RangeMerger {

    public static List mergeRanges(List matchA, List matchB) {
        List merged = new ArrayList();
        LineRangeTracker rangeA = new LineRangeTracker(matchA);
        LineRangeTracker rangeB = new LineRangeTracker(matchB);

        while (rangeA.hasMore() || rangeB.hasMore()) {

            // Using the minimum of start and end orders each side by its lower bound even when end
            // is below start.
            int startA = Math.min(rangeA.getOldStart(), rangeA.getOldEnd());
            int startB = Math.min(rangeB.getOldStart(), rangeB.getOldEnd());
            // B's branch is taken when B starts no later than A and still has ranges; if A also
            // starts no later than B, the starts are equal.
            if (startA >= startB && rangeB.hasMore()) {
                if (startB >= startA && rangeA.hasMore()) {

                    // both ranges (A and B) start at the same old line

                    int oldStartA = rangeB.getOldStart();
                    int oldEndA = Math.min(rangeB.getOldEnd(), rangeA.getOldEnd());
                    int newStartA = rangeA.getNewStart();
                    int newEndA = rangeA.consumeOld(oldEndA);
                    int newStartB = rangeB.getNewStart();
                    int newEndB = rangeB.consumeOld(oldEndA);

                    RangeBlock block = new RangeBlock(newStartA, newEndA, newStartB, newEndB, oldStartA, oldEndA, true, true);
                    merged.add(block);
                    continue;
                }

                // only B has a range here, A is mapped through

                int oldStartB = rangeB.getOldStart();
                int oldEndB = Math.min(rangeB.getOldEnd(), rangeA.getOldStart() - 1);
                int rangeLengthB = oldEndB - oldStartB + 1;
                int newStartB = rangeB.getNewStart();
                int newEndB = rangeB.consumeOld(oldEndB);
                int newStartA = rangeA.mapOldToNew(oldStartB);
                int newEndA = rangeA.mapRange(oldStartB, rangeLengthB);
                RangeBlock block = new RangeBlock(newStartA, newEndA, newStartB, newEndB, oldStartB, oldEndB, false, true);
                merged.add(block);
                continue;
            }

            // only A has a range here, B is mapped through

            int oldStartA = rangeA.getOldStart();
            // Mirror of the B-only case: A is cut off before B's next start and B's new lines are
            // mapped through B's tracker.
            int oldEndA = Math.min(rangeA.getOldEnd(), rangeB.getOldStart() - 1);
            int rangeLengthA = oldEndA - oldStartA + 1;
            int newStartA = rangeA.getNewStart();
            int newEndA = rangeA.consumeOld(oldEndA);
            int newStartB = rangeB.mapOldToNew(oldStartA);
            int newEndB = rangeB.mapRange(oldStartA, rangeLengthA);
            RangeBlock block = new RangeBlock(newStartA, newEndA, newStartB, newEndB, oldStartA, oldEndA, true, false);
            merged.add(block);
        }

        // Each block must not start before the previous one ends on any of the three coordinate
        // pairs; Checks.check reports any overlap or reversal.
        RangeBlock last = null;
        for (RangeBlock block : (List<RangeBlock>)merged) {
            if (last != null) {
                Checks.check(
                    last.getFourth() <= block.getThird() &&
                    last.getSixth() <= block.getFifth() &&
                    last.getSecond() <= block.getFirst());
            }
            last = block;
        }

        return merged;
    }
}
