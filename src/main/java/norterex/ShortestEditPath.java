/*
 * Runs a reverse shortest-edit search over a diff range. Diagonals are centered on the difference
 * of the two lengths, and each diagonal's furthest point is walked backward from the ends of both
 * sequences. prepareTrace must run before computeFurthest, because it sets the lengths, the center
 * diagonal and the starting entry. diagonalDistance reports how far a traced point lies from the
 * ends.
 */
package norterex;

final class ShortestEditPath extends DiffSearch {
  private int diagonal2;
  private int leftLength;
  private int rightLength;

  public ShortestEditPath(int leftSize, int rightSize) {
    // Sizes the diagonal array for the sum of both lengths.
    super(new ShiftedIntArray(leftSize + rightSize));
  }

  @Override
  protected int computeFurthest(ShiftedIntArray furthest, int diagonal, int distance) {
    // At the upper edge (diagonal minus center equals distance) the step comes from diagonal-1. At
    // the lower edge it comes from diagonal+1, moved back by one. In between it takes whichever
    // neighbour has reached the smaller position.
    return diagonal - this.diagonal2 != distance && (diagonal - this.diagonal2 == -distance || furthest.get(diagonal + 1) <= furthest.get(diagonal - 1))?furthest.get(diagonal + 1) - 1:furthest.get(diagonal - 1);
  }

  @Override
  protected int followSnake(IndexedRange range, int left, int right) throws DefaultContainer {
    // Moves back along the diagonal while both indices stay above zero and the range reports a
    // match at the current pair. The new left index is returned, and the right index follows from
    // the diagonal.
    while(left > 0 && right > 0 && range.isInRange(left, right)) {
      --left;
      --right;
    }

    return left;
  }

  @Override
  protected final void prepareTrace(IndexedRange range, ShiftedIntArray furthest) {
    this.leftLength = range.getFirst();
    this.rightLength = range.getLast();
    // Example: left length 5 and right length 3 give center 2. Entry 1 is then seeded with 5, the
    // left end.
    this.diagonal2 = this.leftLength - this.rightLength;
    furthest.setBase(this.diagonal2);
    furthest.set(this.diagonal2 - 1, this.leftLength);
  }

  public int diagonalDistance(int index) {
    // Adds the remaining distance on each side: left length minus position, plus right length
    // minus offset.
    return this.leftLength - this.getPosition(index) + this.rightLength - this.getOffset(index);
  }
}
