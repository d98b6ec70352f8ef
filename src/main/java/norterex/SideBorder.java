/*
 * Swing border that draws a single-colour line along each chosen side and reserves a two-pixel
 * inset for each enabled side.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public final class SideBorder implements Border {

    private final Color color;
    private final boolean top;
    private final boolean left;
    private final boolean bottom;
    private final boolean right;

    public SideBorder(Color color, boolean top, boolean left, boolean bottom, boolean right) {
        this.color = Checks.notNull(color);
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) {
        graphics.setColor(color);
        // Each enabled side shortens the lines that run across it by 2; for example, width 100
        // with both left and right gives horizontal lines of length 96.
        int h = width;
        int v = height;
        if (top)
            v -= 2;
        if (bottom)
            v -= 2;
        if (left)
            h -= 2;
        if (right)
            h -= 2;
        // Each line sits one pixel inside the edge, within its two-pixel inset: top at y+1, bottom
        // at y+height-2.
        if (top)
            ColorUtil.drawHorizontalLine(graphics, x, y + 1, h);
        if (left)
            ColorUtil.drawVerticalLine(graphics, x + 1, y, v);
        if (bottom)
            ColorUtil.drawHorizontalLine(graphics, x, (y + height) - 2, h);
        if (right)
            ColorUtil.drawVerticalLine(graphics, (x + width) - 2, y, v);
    }

    public Insets getBorderInsets(Component component) {
        return new Insets(inset(top), inset(left), inset(bottom), inset(right));
    }

    /**
     * The border paints only its lines, so whatever lies beneath the rest of the inset shows
     * through.
     */
    public boolean isBorderOpaque() {
        return false;
    }

    private int inset(boolean side) {
        return side ? 2 : 0;
    }
}
