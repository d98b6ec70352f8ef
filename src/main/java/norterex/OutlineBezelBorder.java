/*
 * Swing border that draws a two-line bezel around a component from four supplied colors,
 * delegating the drawing to BasicGraphicsUtils.drawBezel. Implementing UIResource marks it as
 * installed by a look and feel rather than set by the application.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * A simple two piece bezel border which is drawn using the supplied Color
 * objects.
 */
class OutlineBezelBorder implements Border, UIResource {
    private final Color outerTopLeft;
    private final Color innerTopLeft;
    private final Color outerBottomRight;
    private final Color innerBottomRight;

    public OutlineBezelBorder(Color outerTopLeft, Color innerTopLeft,
        Color outerBottomRight, Color innerBottomRight) {
        this.outerTopLeft = outerTopLeft;
        this.innerTopLeft = innerTopLeft;
        this.outerBottomRight = outerBottomRight;
        this.innerBottomRight = innerBottomRight;
    }

    public void paintBorder(Component c, Graphics g, int x, int y,
        int width, int height) {
        // The colors fill drawBezel's shadow, dark shadow, highlight and light highlight
        // parameters in that order, with both the pressed and default flags false.
        BasicGraphicsUtils.drawBezel(g, x, y, width, height, false, false,
            outerTopLeft, innerTopLeft, innerBottomRight, outerBottomRight);
    }

    public Insets getBorderInsets(Component c) {
        // Two pixels per side, one for each of the bezel's two line rings; a new Insets object is
        // returned each call.
        return new Insets(2, 2, 2, 2);
    }

    public boolean isBorderOpaque() {
        // Reported opaque, so Swing may rely on the border painting its whole area.
        return true;
    }
}
