package norterex;

/**
 * The part of an {@link IndexedRange} that a {@link RangeDiffer} works on: a span of side A and a
 * span of side B, each given by its first and last element as 1-based indexes into the whole
 * side. Positions passed to {@link #isMatch} are 1-based and relative to the span starts.
 */
final class Range {
    private final IndexedRange source;
    private int offsetA;
    private int endOffsetA;
    private int offsetB;
    private int endOffsetB;

    /**
     * Starts out covering both sides completely.
     */
    Range(IndexedRange source) {
        this.source = source;
        limit(1, source.getFirst(), 1, source.getLast());
    }

    /**
     * An end one below its offset gives an empty span.
     */
    void limit(int offsetA, int endOffsetA, int offsetB, int endOffsetB) {
        this.offsetA = offsetA;
        this.endOffsetA = endOffsetA;
        this.offsetB = offsetB;
        this.endOffsetB = endOffsetB;
    }

    int getOffsetA() {
        return offsetA;
    }

    int getEndOffsetA() {
        return endOffsetA;
    }

    int getOffsetB() {
        return offsetB;
    }

    int getEndOffsetB() {
        return endOffsetB;
    }

    int lengthA() {
        return endOffsetA - offsetA + 1;
    }

    int lengthB() {
        return endOffsetB - offsetB + 1;
    }

    /**
     * Whether element a of span A equals element b of span B; the source is asked with 0-based
     * indexes.
     */
    boolean isMatch(int a, int b) throws DefaultContainer {
        return source.isInRange(offsetA + a - 2, offsetB + b - 2);
    }
}
