package norterex;

final class LineComparison extends AbstractSequence
{
    /**
     * The arrays are kept as passed; lines are equal exactly when their int tokens are equal.
     */
    public LineComparison( int[] oldLines,
                           int[] newLines,
                           int contextSize,
                           Checkable2 checkable )
    {
        super( checkable );

        this.contextSize = contextSize;
        this.oldLines    = oldLines;
        this.newLines    = newLines;
    }

    /**
     * Returns contextSize, not a line count; use getFirst and getLast for sizes.
     */
    public int getLength()
    {
        return contextSize;
    }

    public int[] getFirstTokens()
    {
        return oldLines;
    }

    public int[] getSecondTokens()
    {
        return newLines;
    }

    public int getFirst()
    {
        return oldLines.length;
    }

    public int getLast()
    {
        return newLines.length;
    }

    public boolean isInRange( int oldIdx, int newIdx ) throws DefaultContainer
    {
        // Checked on every comparison so a long diff can be cancelled with
        // DefaultContainer.
        checkAborted();

        return oldLines[ oldIdx ] == newLines[ newIdx ];
    }

    private final int[] oldLines;
    private final int[] newLines;
    private final int   contextSize;
}
