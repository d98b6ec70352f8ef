package norterex;

public class RangeDiffer {
    private final IndexedRange source;
    private final BoundsListener sink;
    private final SnakeMatcher matcher;

    /**
     * Diffs the two sides of the source recursively: split at the middle snake of a shortest edit
     * path, diff the parts before and after it, and report every matched block to the sink. k, at
     * least 2, bounds the search steps of the SnakeMatcher.
     */
    public RangeDiffer(IndexedRange source, BoundsListener sink, int k) {
        Assertions.checkTrue(k >= 2);

        this.source = source;
        this.sink = sink;
        this.matcher = new SnakeMatcher(source.getFirst(), source.getLast(), k);
    }

    public void execute() throws DefaultContainer {
        diffRange(new Range(source));
    }

    /**
     * Offsets into r are 1-based. The range is narrowed in place for each recursive call, and the
     * finally block restores it even when a DefaultContainer propagates.
     */
    private void diffRange(Range r) throws DefaultContainer {
        int lenA = r.lengthA();
        int lenB = r.lengthB();
        if (lenA < 1 || lenB < 1) {
            return;
        }

        int match = matcher.findLongestMatch(r);
        // No difference at all means the whole range is passed to markRange in one call, which
        // asserts equal lengths and that every line pairs up.
        if (match <= 0) {
            markRange(r, 1, lenA, 1, lenB);
            return;
        }

        int offsetA = matcher.getLastMatch().getStartA();
        int offsetB = matcher.getLastMatch().getStartB();
        int endA = matcher.getLastMatch().getEndA();
        int endB = matcher.getLastMatch().getEndB();

        // A single difference is one inserted or deleted element, so the lengths differ by exactly
        // one. Any other length combination fails the assertion.
        if (match == 1) {
            if (lenB == lenA + 1) {
                // new block somewhere in B
                markRange(r, 1, offsetA, 1, offsetB - 1);
                markRange(r, offsetA + 1, endA, offsetB + 1, endB);
            }

            else if (lenA == lenB + 1) {
                // deleted block somewhere in A
                markRange(r, 1, offsetA - 1, 1, offsetB);
                markRange(r, offsetA + 1, endA, offsetB + 1, endB);
            }

            else {
                // a single match requires the lengths to differ by one
                Assertions.checkTrue(false);
            }
            return;
        }

        int oldA1 = r.getOffsetA();
        int oldA2 = r.getEndOffsetA();
        int oldB1 = r.getOffsetB();
        int oldB2 = r.getEndOffsetB();
        try {

            // handle the first partial range
            {
                // Narrows r to the part before the match. For example, with oldA1 = 10 and offsetA
                // = 4, side A becomes 10..13.
                r.limit(oldA1, oldA1 + offsetA - 1, oldB1, oldB1 + offsetB - 1);
                diffRange(r);
            }

            // handle second partial range
            r.limit(oldA1 , oldA2, oldB1, oldB2);
            markRange(r, offsetA + 1, endA, offsetB + 1, endB);

            // handle third partial range
            r.limit(oldA1 + (endA-1) + 1, oldA2, oldB1 + (endB-1) + 1, oldB2);
            diffRange(r);
        }

        finally {
            r.limit(oldA1, oldA2, oldB1, oldB2);
        }
    }



    private void markRange(Range r, int offsetA, int endA, int offsetB, int endB) throws DefaultContainer {
        // Both spans must have the same length. That check runs before the empty-range test, so an
        // unequal empty span also fails it.
        Assertions.checkTrue(endA - offsetA == endB - offsetB);

        if (offsetA > endA || offsetB > endB) {
            return;
        }

        // the lines of both sides must match pairwise
        for (int i = 0; i < endA - offsetA; i++) {
            boolean m = r.isMatch(offsetA+i, offsetB+i);
            Assertions.checkTrue(m);
        }

        // Converts the 1-based local offsets to absolute positions. The sink receives them shifted
        // down by one more.
        int oldA1 = r.getOffsetA() + offsetA - 1;
        int oldA2 = r.getOffsetA() + endA - 1;
        int oldB1 = r.getOffsetB() + offsetB - 1;
        int oldB2 = r.getOffsetB() + endB - 1;
        sink.boundsChanged(oldA1-1, oldA2-1, oldB1-1, oldB2-1);
    }
}
