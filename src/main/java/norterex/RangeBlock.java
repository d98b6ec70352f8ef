package norterex;

/**
 * One block of RangeMerger's result: the new-line range of side A (first, second), the new-line
 * range of side B (third, fourth), the old-line range both sides share (fifth, sixth), and whether
 * side A or side B really changed it. A side that did not change the block only maps its old lines
 * through.
 */
final class RangeBlock {

    private final int newStartA;
    private final int newEndA;
    private final int newStartB;
    private final int newEndB;
    private final int oldStart;
    private final int oldEnd;
    private final boolean changedA;
    private final boolean changedB;

    RangeBlock(int newStartA, int newEndA, int newStartB, int newEndB, int oldStart, int oldEnd,
               boolean changedA, boolean changedB) {
        this.newStartA = newStartA;
        this.newEndA = newEndA;
        this.newStartB = newStartB;
        this.newEndB = newEndB;
        this.oldStart = oldStart;
        this.oldEnd = oldEnd;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    public int getFirst() {
        return newStartA;
    }

    public int getSecond() {
        return newEndA;
    }

    public int getThird() {
        return newStartB;
    }

    public int getFourth() {
        return newEndB;
    }

    public int getFifth() {
        return oldStart;
    }

    public int getSixth() {
        return oldEnd;
    }

    /**
     * True when side A changed the block.
     */
    public boolean leftChanged() {
        return changedA;
    }

    /**
     * True when side B changed the block.
     */
    public boolean rightChanged() {
        return changedB;
    }

}
