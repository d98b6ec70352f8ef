/*
 * Decides whether a span of lines stays clear of every listed range; the filter can be switched
 * off.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

final class LineRangeFilter
{
  private final List ranges;
  private final boolean enabled;

  public LineRangeFilter(List ranges, boolean enabled)
  {
    this.ranges = ranges;
    this.enabled = enabled;
  }

  /**
   * Returns true only when the filter is enabled, the list is non-null and no range overlaps the
   * span. For example, span 5..8 against range 7..10 is hidden, because 7 lies within 5..8.
   */
  public boolean isVisible(int start, int end)
  {
    if ((this.ranges == null) || (!this.enabled))
      return false;
    Iterator iterator = this.ranges.iterator();
    while (iterator.hasNext())
    {
      Bounds2 range = (Bounds2)iterator.next();
      if (overlaps(start, end, range))
        return false;
    }
    return true;
  }

  private static boolean overlaps(int start, int end, Bounds2 range)
  {
    int rangeStart = range.getStartX();
    int rangeEnd = range.getEndX();
    // Both bounds are inclusive. Math.max makes a reversed range or span count only as its start
    // point.
    return ((start >= rangeStart) && (start <= Math.max(rangeStart, rangeEnd))) || ((rangeStart >= start) && (rangeStart <= Math.max(start, end)));
  }
}
