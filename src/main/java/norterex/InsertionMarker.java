/*
 * A paintable horizontal marker line whose bounds pad the given width by a pixel on each side, at
 * least 10 wide and 3 high; equality and hashing follow the bounds.
 */
package norterex;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class InsertionMarker implements Paintable {
  private final Rectangle bounds;

  public InsertionMarker(int x, int y, int width) {
    bounds=new Rectangle(x-1, y-1, Math.max(width+2, 10), 3);
  }

  public final Rectangle getBounds() {
    return bounds;
  }

  public final void paintTo(Graphics2D g) {
    // Drawn on the middle row: for x 5, y 20, width 4 the bounds are (4, 19, 10, 3), and the line
    // runs from x 5 to 12 at y 20.
    g.drawLine(bounds.x+1, bounds.y+1, bounds.x+bounds.width-2, bounds.y+1);
  }

  @Override
  public int hashCode() {
    return bounds.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    InsertionMarker other = (InsertionMarker)obj;
    return CompareUtils.areEqual(bounds, other.bounds);
  }
}
