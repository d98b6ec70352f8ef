package norterex;

import java.awt.Graphics2D;

/**
 * This class represents an icon showing a short horizontal line.
 *
 */
public class MinusIcon extends GradientIcon {

    /**
     * Creates an instance of <code>MinusIcon</code>.
     */
    public MinusIcon() {
        super(0, 255);
    }

   @Override
    protected void paintGlyph(final Graphics2D graphics) {
        // Draws a five-pixel horizontal line from x 2 to x 6 at y 4.
        graphics.drawLine(2, 4, 6, 4);
    }
}
