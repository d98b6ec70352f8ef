/*
 * Adapts two item lists for the diff search by giving each item an integer code. Both sides are
 * coded through one shared mapper, so equal items on either side get equal codes. Positions are
 * then compared by code, with an abort check on every comparison.
 */
package norterex;

public class TextDiffSequence extends AbstractSequence {
  private final IndexMapper2 leftHashes;
  private final int[] leftCodes;
  private final int[] rightCodes;

  public TextDiffSequence(ItemValueProvider provider, Checkable2 checkable) {
    super(checkable);
    // The mapper is sized for the total number of items on both sides.
    this.leftHashes = new IndexMapper2(provider.getFirst() + provider.getLast());
    this.leftCodes = this.leftHashes.mapIndices(provider, new QrAdapter());
    // Uses the same mapper as the left side, so codes can be compared across sides.
    this.rightCodes = this.leftHashes.mapIndices(provider, new ListAccessor());
  }

  public int getFirst() {
    return this.leftCodes.length;
  }

  public int getLast() {
    return this.rightCodes.length;
  }

  public boolean isInRange(int left, int right) throws DefaultContainer {
    // Checks for abort on every comparison, so a long diff can be cancelled from within its inner
    // loop.
    this.checkAborted();
    return this.leftCodes[left] == this.rightCodes[right];
  }

  @Override
  public int getLength() {
    // The length is the mapper's count, not the length of either side.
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
