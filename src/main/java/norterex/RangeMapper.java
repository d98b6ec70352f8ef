/*
 * Maps a value from a range of the given size onto a span that starts at start and runs for end
 * steps.
 */
package norterex;

final class RangeMapper {
  private final int start;
  private final int end;
  private final int size;

  public RangeMapper(int start, int end, int size) {
    this.start = start;
    this.end = end;
    this.size = size;
  }

  /**
   * The value is divided by size, scaled by end, shifted by start, rounded with
   * MathUtil.ceilToInt, and then passed to MathUtil2.clamp with 0 and end+start-1 as limits. For
   * example, value 25, size 100, end 10 and start 0 give 2.5 before rounding, and the upper limit
   * passed is 9.
   */
  public int map(int value) {
    return MathUtil2.clamp(0, MathUtil.ceilToInt(((double)value/(double)size)*(double)this.end+(double)this.start), this.end+this.start-1);
  }

  public int getStart() {
    return start;
  }

  public int getEnd() {
    return end;
  }
}
