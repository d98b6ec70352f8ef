package norterex;

/**
 * One direction of a Myers search: keeps the furthest reaching x of each diagonal k = x - y and
 * the start of the snake followed by the last advance. Subclasses give the direction.
 */
abstract class DiffSearch {
  private static final TraceLogger log = ServiceLocator.find("q.compare.sequence");

  private final ShiftedIntArray furthest;
  private int currentX;
  private int currentY;

  protected DiffSearch(ShiftedIntArray furthest) {
    this.furthest = furthest;
  }

  /**
   * Returns the x a path of the given number of edits reaches on the diagonal before its snake,
   * taken from the neighbouring diagonals.
   */
  protected abstract int computeFurthest(ShiftedIntArray furthest, int diagonal, int distance);

  /**
   * Follows the matching items from (left, right) and returns the x where the snake ends.
   */
  protected abstract int followSnake(IndexedRange range, int left, int right) throws DefaultContainer;

  /**
   * Sets the base and the seed diagonal of the array for the range.
   */
  protected abstract void prepareTrace(IndexedRange range, ShiftedIntArray furthest);

  public final void begin(IndexedRange range) {
    currentX = 0;
    currentY = 0;
    prepareTrace(range, furthest);
  }

  /**
   * Extends the path of the given number of edits on diagonal k by one edit and the snake after
   * it.
   */
  public final void advance(IndexedRange range, int edits, int k) throws DefaultContainer {
    currentX = computeFurthest(furthest, k, edits);
    currentY = currentX - k;
    furthest.set(k, followSnake(range, currentX, currentY));
  }

  public final int getPosition(int k) {
    return furthest.get(k);
  }

  public final int getOffset(int k) {
    return furthest.get(k) - k;
  }

  public final int getFurthestX(int k) {
    return getPosition(k);
  }

  public final int getFurthestY(int k) {
    return getOffset(k);
  }

  /**
   * The x where the snake of the last advance started.
   */
  public final int getCurrentX() {
    return currentX;
  }

  /**
   * The y where the snake of the last advance started.
   */
  public final int getDiagonal() {
    return currentY;
  }

  /**
   * Logs the furthest points of the diagonals from..to (every second one) with the range size.
   */
  public final void dumpTrace(IndexedRange range, int from, int to) {
    StringBuilder buffer = new StringBuilder();
    buffer.append(getClass().getName()).append(' ').append(range.getFirst()).append('x').append(range.getLast());
    for (int k = from; k <= to; k += 2) {
      buffer.append(" k=").append(k).append(":(").append(getPosition(k)).append(',').append(getOffset(k)).append(')');
    }
    log.error(buffer.toString());
  }
}
