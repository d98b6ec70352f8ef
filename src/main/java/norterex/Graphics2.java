package norterex;

import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * Drawing helpers for {@link Graphics2D}.
 */
final class Graphics2 {

    /**
     * Draws the outline of the polygon with the graphics' current paint and stroke.
     */
    public static void drawPolygon(Polygon polygon, Graphics2D graphics) {
        graphics.draw(polygon);
    }

    private Graphics2() {
    }
}
