/*
 * Icon that fills an upward-pointing triangle drawn from three fixed points.
 */
package norterex;

import java.awt.Graphics2D;
import java.awt.Polygon;

final class TrianglePainter extends PaintedIcon {

  private final Polygon triangle = new Polygon();

  TrianglePainter() {
    // Apex at (3, 0) and base from (0, 6) to (6, 6), so the shape spans 7 by 7 pixels.
    this.triangle.addPoint(3, 0);
    this.triangle.addPoint(0, 6);
    this.triangle.addPoint(6, 6);
  }

  @Override
  protected void paint(Graphics2D g2d) {
    g2d.fill(this.triangle);
  }
}
