/*
 * A one-pixel bevel border whose colours come from the component, drawn either raised or sunken.
 * Both variants are shared instances, and getInstance returns the raised one.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public class TwoToneBorder2 implements Border {
    private static final TwoToneBorder2 raisedInstance = new TwoToneBorder2(true);
    private static final TwoToneBorder2 sunkenInstance = new TwoToneBorder2(false);

    private final boolean raised;

    public static TwoToneBorder2 getInstance() {
        return raisedInstance;
    }

    private TwoToneBorder2(boolean raised) {
        this.raised = raised;
    }

    /**
     * posX and posY are the origin, and x and y are the width and height, of the Border contract.
     */
    public void paintBorder(final Component component, final Graphics graphics, final int posX, final int posY, final int x, final int y) {
        // The graphics colour is restored in finally, so painting leaves the caller's colour
        // unchanged even if a helper throws.
        final Color savedColor = graphics.getColor();
        try {
            final Color bright = ColorUtils.brighter2(component);
            final Color dark = ColorUtils.darker2(component);
            if (this.raised) {
                BevelPainter.drawRaisedBorder(graphics, posX, posY, x, y, bright, dark);
            } else {
                // The sunken variant uses the same routine with the bright and dark colours
                // swapped.
                BevelPainter.drawRaisedBorder(graphics, posX, posY, x, y, dark, bright);
            }
        } finally {
            graphics.setColor(savedColor);
        }
    }

    public Insets getBorderInsets(final Component component) {
        return new Insets(1, 1, 1, 1);
    }

    public boolean isBorderOpaque() {
        // Reports the border as opaque, so Swing expects every border pixel to be painted.
        return true;
    }
}
