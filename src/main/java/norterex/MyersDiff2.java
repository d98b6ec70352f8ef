package norterex;

/**
 * The forward direction of the Myers search: paths start at (0, 0) and move right and down.
 */
final class MyersDiff2 extends DiffSearch {
  private int leftLength;
  private int rightLength;

  public MyersDiff2(int leftSize, int rightSize) {
    super(new ShiftedIntArray(leftSize + rightSize));
  }

  @Override
  protected int computeFurthest(ShiftedIntArray furthest, int diagonal, int distance) {
    // On the outermost diagonals (±distance), only one neighbour exists, so that neighbour is used.
    return diagonal == -distance || (diagonal != distance && furthest.get(diagonal - 1) < furthest.get(diagonal + 1)) ? furthest.get(diagonal + 1) : furthest.get(diagonal - 1) + 1;
  }

  @Override
  protected int followSnake(IndexedRange range, int left, int right) throws DefaultContainer {
    // Moves forward while both indexes stay within the range and the range accepts the next pair.
    while (left < this.leftLength && right < this.rightLength && range.isInRange(left + 1, right + 1)) {
      ++left;
      ++right;
    }

    return left;
  }

  @Override
  protected void prepareTrace(IndexedRange range, ShiftedIntArray furthest) {
    this.leftLength = range.getFirst();
    this.rightLength = range.getLast();
    furthest.setBase(0);
    furthest.set(1, 0);
  }

  /**
   * Example: position 3, offset 2 gives 5, the items covered from the start.
   */
  public int getDiagonalEnd(int index) {
    return this.getPosition(index) + this.getOffset(index);
  }
}
