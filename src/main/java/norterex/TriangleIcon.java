/*
 * Fills a small triangle, 6 wide and 6 tall, with its point at the bottom. It is drawn 4 px lower
 * except on macOS, so off macOS the points are (0, 4), (3, 10) and (6, 4).
 */
package norterex;

import java.awt.Graphics2D;
import java.awt.Polygon;

final class TriangleIcon extends PaintedIcon {
	private final Polygon polygon;

	TriangleIcon() {
		polygon = new Polygon();

		int top = Platform2.isMacOs() ? 0 : 4;

		polygon.addPoint(0, top);
		polygon.addPoint(3, 6 + top);
		polygon.addPoint(6, top);
	}

	@Override
	protected void paint(Graphics2D g) {
		g.fill(polygon);
	}
}
