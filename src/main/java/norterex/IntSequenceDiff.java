/*
 * Compares two integer token arrays position by position for a sequence diff. It first copies both
 * arrays, so later changes to the caller's arrays have no effect.
 */
package norterex;

final class IntSequenceDiff extends AbstractSequence
{
  private final int maxDepth;
  private final int[] lines1;
  private final int[] lines2;

  public IntSequenceDiff(int[] firstTokens, int[] secondTokens, TextLines firstSource, TextLines secondSource, Checkable2 options)
  {
    super(options);
    int[] firstCopy = copyOf(firstTokens);
    int[] secondCopy = copyOf(secondTokens);
    // The bound is one more than the largest token, with the maximum starting at 0 so negative
    // tokens are ignored. For example, {3, 1} and {2, 5} give 6, and two empty arrays give 1.
    this.maxDepth = (Math.max(maxOf(firstCopy), maxOf(secondCopy)) + 1);
    this.lines1 = firstCopy;
    this.lines2 = secondCopy;
  }

  /**
   * Returns the token bound, not an array length.
   */
  public int getLength()
  {
    return this.maxDepth;
  }

  public int[] getFirstTokens()
  {
    return this.lines1;
  }

  public int[] getSecondTokens()
  {
    return this.lines2;
  }

  /**
   * getFirst and getLast return the token counts of the first and second arrays.
   */
  public int getFirst()
  {
    return this.lines1.length;
  }

  public int getLast()
  {
    return this.lines2.length;
  }

  public boolean isInRange(int index1, int index2)
    throws DefaultContainer
  {
    // checkAborted, inherited from the superclass, runs before every comparison and may throw
    // DefaultContainer.
    checkAborted();
    // The indices are not range-checked here, so an out-of-range index throws
    // ArrayIndexOutOfBoundsException.
    return this.lines1[index1] == this.lines2[index2];
  }

  private int[] copyOf(int[] values)
  {
    int[] copy = new int[values.length];
    System.arraycopy(values, 0, copy, 0, values.length);
    return copy;
  }

  private int maxOf(int[] values)
  {
    int max = 0;
    for (int value : values)
      max = Math.max(max, value);
    return max;
  }
}
