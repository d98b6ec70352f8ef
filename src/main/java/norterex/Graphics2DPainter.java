/*
 * Draws onto a Graphics2D through the CanvasSink calls. Every coordinate and stroke width is
 * multiplied by the integer strokeWidth given at construction and rounded to whole pixels. The
 * constructor installs a stroke of that width on the graphics object, and settings made through
 * setPaint and setStroke stay in effect for later calls.
 */
package norterex;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;

final class Graphics2DPainter implements CanvasSink {

    private final Graphics2D graphics;
    private final int strokeWidth;

    public Graphics2DPainter(Graphics2D graphics, int strokeWidth) {
        this.graphics = graphics;
        this.strokeWidth = strokeWidth;
        graphics.setStroke(new BasicStroke(strokeWidth));
    }

    public void drawRect(double x, double y, double width, double height) {
        graphics.drawOval(scale(x), scale(y), scale(width), scale(height));
    }

    public void setPaint(Paint paint) {
        graphics.setPaint(paint);
    }

    public void fillRect(double x, double y, double width, double height) {
        graphics.fillOval(scale(x), scale(y), scale(width), scale(height));
    }

    public void setDash(double[] points) {
        Graphics2.drawPolygon(toPolygon(points), graphics);
    }

    public void endPath() {
        graphics.setComposite(AlphaComposite.Clear);
    }

    public void setStroke(double width, int cap, int join) {
        // The width is relative; for example, 0.5 with a factor of 4 gives a 2.0 pixel stroke.
        graphics.setStroke(new BasicStroke((float) (width * strokeWidth), cap, join));
    }

    public void drawShape(double x1, double y1, double x2, double y2) {
        graphics.drawLine(scale(x1), scale(y1), scale(x2), scale(y2));
    }

    private int scale(double value) {
        // For example, 2.5 with a factor of 3 gives 7.5, which rounds to 8.
        return (int) Math.round(value * strokeWidth);
    }

    private Polygon toPolygon(double[] points) {
        // Points come as x,y pairs, so the array needs an even length and at least three points;
        // six values make a triangle.
        Checks.check(points.length % 2 == 0);
        Checks.check(points.length / 2 > 2);
        int len = points.length / 2;
        int[] xArray = new int[len];
        int[] yArray = new int[len];
        int ptr = 0;
        for (int i = 0; i < len; i++) {
            xArray[i] = scale(points[ptr++]);
            yArray[i] = scale(points[ptr++]);
        }
        return new Polygon(xArray, yArray, len);
    }
}
