package norterex;

public class TextDiffSequence extends AbstractSequence {
  private final IndexMapper2 leftHashes;
  private final int[] leftCodes;
  private final int[] rightCodes;

  /**
   * Both sides go through one mapper, so equal lines on either side get the same code. Comparing
   * lines then compares only integers.
   */
  public TextDiffSequence(ItemValueProvider provider, Checkable2 checkable) {
    super(checkable);
    this.leftHashes = new IndexMapper2(provider.getLeftCount() + provider.getRightCount());
    this.leftCodes = this.leftHashes.mapIndices(provider, new LeftItemAccessor());
    this.rightCodes = this.leftHashes.mapIndices(provider, new ListAccessor());
  }

  public int getLeftLength() {
    return this.leftCodes.length;
  }

  public int getRightLength() {
    return this.rightCodes.length;
  }

  /**
   * Checks for cancellation on every comparison.
   */
  public boolean linesEqual(int left, int right) throws CancelledException {
    this.checkAborted();
    return this.leftCodes[left] == this.rightCodes[right];
  }

  @Override
  public int getLength() {
    // This is the mapper's count, not the line count of either side.
    return this.leftHashes.getCount();
  }

  @Override
  public int[] getFirstTokens() {
    return this.leftCodes;
  }

  @Override
  public int[] getSecondTokens() {
    return this.rightCodes;
  }
}
