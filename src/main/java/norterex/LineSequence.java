package norterex;

/**
 * Two sequences of lines.
 *
 */
final class LineSequence extends AbstractSequence {
    /**
     * The base value returned by {@link #getLength()}.
     */
    private final int base;

    /**
     * The first sequence.
     */
    private final int[] leftLines;

    /**
     * The second sequence.
     */
    private final int[] rightLines;

    /**
     * Create a new sequence pair.
     *
     * @param base       the base value
     * @param leftLines  the first sequence (not copied)
     * @param rightLines the second sequence (not copied)
     * @param options    the compare options to use
     */
    public LineSequence(final int base, final int[] leftLines, final int[] rightLines, final Checkable2 options) {
        super(options);
        this.base = base;
        this.leftLines = leftLines;
        this.rightLines = rightLines;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLength() {
        // Returns the base passed to the constructor, not the length of either array.
        return this.base;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int[] getFirstTokens() {
        return this.leftLines;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int[] getSecondTokens() {
        return this.rightLines;
    }

    /**
     * {@inheritDoc}
     */
    public int getFirst() {
        // The arrays are held by reference, so callers must not change them while a compare runs.
        return this.leftLines.length;
    }

    /**
     * {@inheritDoc}
     */
    public int getLast() {
        return this.rightLines.length;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isInRange(final int leftIndex, final int rightIndex) throws DefaultContainer {
        // Checked on every comparison, so a long diff stops promptly when aborted. Both indexes
        // must be in range, or ArrayIndexOutOfBoundsException is thrown.
        checkAborted();
        // Lines are compared as int tokens; equal tokens count as equal lines.
        return this.leftLines[leftIndex] == this.rightLines[rightIndex];
    }
}
