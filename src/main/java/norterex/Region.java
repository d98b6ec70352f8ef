/*
 * Axis-aligned area stored as min and max edges, where max equals min plus size, convertible to
 * and from java.awt.Rectangle, with intersection and overlap area.
 */
package norterex;

import java.awt.Rectangle;

public final class Region {

  final int minX;
  final int maxX;
  final int minY;
  final int maxY;

  /**
   * Copies the rectangle without the public constructor's size checks; e.g. x 2 and width 3 give
   * minX 2 and maxX 5.
   */
  Region(Rectangle r) {
    this.minX = r.x;
    this.maxX = (r.x + r.width);
    this.minY = r.y;
    this.maxY = (r.y + r.height);
  }

  /**
   * Requires strictly positive width and height.
   */
  public Region(int minX, int maxX, int minY, int maxY) {
    Checks.check(maxX > minX);
    Checks.check(maxY > minY);

    this.minX = minX;
    this.maxX = maxX;
    this.minY = minY;
    this.maxY = maxY;
  }

  public Region intersect(Region b) {
    Checks.notNull(b);

    // Takes the larger min and smaller max per axis; e.g. x ranges 0..10 and 5..20 give 5..10,
    // while touching or disjoint ranges make the result null.
    int minX = Math.max(this.minX, b.minX);
    int maxX = Math.min(this.maxX, b.maxX);
    int minY = Math.max(this.minY, b.minY);
    int maxY = Math.min(this.maxY, b.maxY);
    Region result;
    if ((minX < maxX) && (minY < maxY)) {
      result = new Region(minX, maxX, minY, maxY);
    } else {
      result = null;
    }

    return result;
  }

  /**
   * Multiplies the per-axis overlaps from MathUtil2.overlapLength, so zero overlap on either axis
   * gives area zero.
   */
  public int overlapArea(int x, int y, int width, int height) {
    int overlapX = MathUtil2.overlapLength(this.minX, this.maxX, x, x + width);
    int overlapY = MathUtil2.overlapLength(this.minY, this.maxY, y, y + height);
    return overlapX * overlapY;
  }

  public Rectangle toRectangle() {
    return new Rectangle(this.minX, this.minY, this.maxX - this.minX, this.maxY - this.minY);
  }
}
