package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.Icon;

/**
 * An icon that displays a color.
 * <p/>
 * Colors with an alpha value less than 255 are displayed on a checkerboard.
 *
 */
final class ColorSwatchIcon implements Icon {
    /**
     * The color to display in the icon.
     */
    private Color color;

    /**
     * Create a new icon; the color is initially <code>black</code>.
     */
    public ColorSwatchIcon() {
        this.color = Color.BLACK;
    }

    /**
     * {@inheritDoc}
     */
    public int getIconWidth() {
        // The icon is a fixed 12x12. The border covers pixels 0 to 11, leaving a 10x10 interior
        // from 1 to 10.
        return 12;
    }

    /**
     * {@inheritDoc}
     */
    public int getIconHeight() {
        return 12;
    }

    /**
     * {@inheritDoc}
     */
    public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        final Graphics2D g2d = (Graphics2D) g;
        final Paint paint = g2d.getPaint();
        g2d.translate(x, y);
        try {
            g2d.setColor(Color.DARK_GRAY);
            g2d.drawRect(0, 0, 11, 11);
            // The checkerboard shows under a null or translucent color. Four 5x5 squares (step 5)
            // exactly fill the 10x10 interior.
            if (this.color == null || this.color.getAlpha() < 255) {
                final int step = 5;
                g2d.setColor(Color.BLACK);
                g2d.fillRect(1, 1, step, step);
                g2d.fillRect(1 + step, 1 + step, step, step);
                g2d.setColor(Color.WHITE);
                g2d.fillRect(1 + step, 1, step, step);
                g2d.fillRect(1, 1 + step, step, step);
            }
            // A translucent color is painted over the checkerboard, so the squares show through.
            if (this.color != null) {
                g2d.setColor(this.color);
                g2d.fillRect(1, 1, 10, 10);
            }
        } finally {
            // The translation and paint are restored in finally, so the caller's Graphics is left
            // as it was, even on failure.
            g2d.translate(-x, -y);
            g2d.setPaint(paint);
        }
    }

    /**
     * Return the color.
     *
     * @return the color
     */
    public Color getColor() {
        return this.color;
    }

    /**
     * Set the color to display. Set to <code>null</code> to display a checkered rectangle.
     *
     * @param color the color
     */
    public void setColor(final Color color) {
        this.color = color;
    }
}
