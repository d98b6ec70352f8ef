/*
 * Paints Metal-style button borders from one pre-rendered strip of eight 11 by 11 cells, one per
 * look. The constructor draws each cell with the look-and-feel's colors, and paintBorder picks one
 * or more cells from the button model's enabled, pressed, armed, rollover, selected and default
 * state and stretches them over the button through a BorderPainter. getInstance builds one shared
 * compound border around a single instance.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

final class MetalButtonBorder implements Border, UIResource {

    /**
     * The same Insets object is returned to every caller, so changing it would change the insets
     * of every button using this border.
     */
    private static final Insets insets = new Insets(3, 3, 3, 3);
    private static Border       instance;

    public static Border getInstance() {
        // Built once on first call and reused, so all buttons share one border and one painted
        // strip.
        if (instance == null) {

            // Use a negative margin on the right
            Border border = new BorderUIResource.CompoundBorderUIResource(
                new CompoundBorder(new EmptyBorder(0, 0, 0, -1), new MetalButtonBorder()),
                new BasicBorders.MarginBorder()
            );
            instance = border;
        }
        return instance;
    }

    private final int width;
    private final int height;
    private final BorderPainter painter;

    private MetalButtonBorder() {
        // The cell size also sets the source offset in paintState, where a state index times 11
        // gives the cell's x position in the strip.
        width  = 11;
        height = 11;

        // All states are painted side by side into one image, one cell per state.
        BufferedImage image = new BufferedImage(8 * width, height, BufferedImage.TYPE_INT_ARGB);
        // Cell k covers x from 11k to 11k+10, in this order: normal 0, default 1, rollover 2,
        // selected 3, focused 4, hover 5, primary shadow 6, primary 7.
        Graphics2D graphics = image.createGraphics();
        try {
            // The clip is reset before every cell, in the translated coordinates, so no painter
            // can draw into the next cell; each translate then moves the origin 11 pixels right.
            clipToButton(graphics); paintNormal(graphics);         graphics.translate(width, 0);
            clipToButton(graphics); paintDefault(graphics);        graphics.translate(width, 0);
            clipToButton(graphics); paintRollover(graphics);       graphics.translate(width, 0);
            clipToButton(graphics); paintSelected(graphics);       graphics.translate(width, 0);
            clipToButton(graphics); paintFocused(graphics);        graphics.translate(width, 0);
            clipToButton(graphics); paintHover(graphics);          graphics.translate(width, 0);
            clipToButton(graphics); paintPrimaryShadow(graphics);  graphics.translate(width, 0);
            clipToButton(graphics); paintPrimary(graphics);
        }
        finally {
            graphics.dispose();
        }

        // Boolean.getBoolean reads a system property, so the strip is written to the working
        // directory only when that property is "true".
        if (Boolean.getBoolean("q.metal.button.border.save")) {
            try {
                ImageIO.write(image, "png", new File("metal.button.border.png"));
            }
            catch (IOException e) {
                // Ignore errors from writing diagnostic files.
            }
        }

        // The painter gets the whole strip plus the 11 by 11 cell size, and paintState chooses a
        // cell by its x offset.
        painter = new BorderPainter(image, width, height, 5, 5);
    }

    @Override
    public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {

        // The cast assumes the border is only installed on AbstractButton instances.
        AbstractButton button = (AbstractButton)component;
        ButtonModel    model  = button.getModel();
        if (model.isEnabled()) {
            // A pressed and armed button gets cell 1 alone and none of the branches below.
            if (model.isPressed() && model.isArmed()) {
                paintState(g, button, 1, x, y, width, height);
            }
            else if (button.isRolloverEnabled()) {
                if (model.isRollover() && model.isArmed()) {
                    paintState(g, button, 4, x, y, width, height);
                }
                else if (model.isSelected()) {
                    paintState(g, button, 3, x, y, width, height);
                }
            }
            else
                if (button instanceof JButton && ((JButton)button).isDefaultButton()) {
                    // A default button draws cell 0, then cell 6 on top, and adds cell 7 while
                    // armed, so it can get three layers.
                    paintState(g, button, 0, x, y, width, height);
                    paintState(g, button, 6, x, y, width, height);
                    if (model.isArmed()) {
                        paintState(g, button, 7, x, y, width, height);
                    }
                }
                else {
                    // Other buttons draw cell 0, then cell 7 when armed or cell 5 when not.
                    paintState(g, button, 0, x, y, width, height);
                    if (model.isArmed()) {
                        paintState(g, button, 7, x, y, width, height);
                    }
                    else {
                        paintState(g, button, 5, x, y, width, height);
                    }
                }
        }
        else if (model.isSelected() || !button.isRolloverEnabled()) {
            paintState(g, button, 2, x, y, width, height);
        }
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }

    @Override
    public Insets getBorderInsets(Component component) {
        // These 3-pixel insets are the inner part of the compound border's insets worked out in
        // getInstance.
        return insets;
    }

    /////////////////////////////////////////////////////////////////////////
    // Generic border appearance
    /////////////////////////////////////////////////////////////////////////

    private void clipToButton(Graphics2D g) {
        // The rectangle is set in the current translated space, so it lands on whichever cell the
        // constructor has moved to.
        g.setClip(new Rectangle(0, 0, width, height));
    }

    private void paintState(Graphics g, Component component, int state, int x, int y, int width, int height) {
        // Translating to the target origin lets the painter work from 0,0, and the finally block
        // restores the shared Graphics origin even if painting throws.
        g.translate(x, y);
        try {
            // The source x is the cell offset, for example state 6 reads from x 66, while width
            // and height are the area to cover on the button.
            painter.paint(g, state * this.width, 0, width, height, component);
        }
        finally {
            g.translate(-x, -y);
        }
    }

    private void paintFrame(Graphics2D g, Color highlight, Color shadow) {

        g.setColor(ColorUtil.withAlpha(highlight, 80));
        // The highlight layer starts one pixel right and down of the shadow layer painted after
        // it.
        BevelPainter.drawBevelDown(g, 1, 1, width - 1, height - 1, 2);
        g.setColor(ColorUtil.withAlpha(shadow, 60));
        BevelPainter.drawBevelFrame(g, 0, 0, width - 2, height - 2, 2);
    }

    private void paintBevel(Graphics2D g, Color c1, Color c2, Color c3, Color c4) {

        g.setColor(c1);
        // Four layers begin 2, 3, 4 and again 2 pixels in from the cell corner, and c4 is drawn
        // last over c1's starting point.
        BevelPainter.drawBevelFrame(g, 2, 2, width - 3, height - 3, 1);
        g.setColor(c2);
        BevelPainter.drawBevelFrame(g, 3, 3, width - 5, height - 5, 0);
        g.setColor(c3);
        BevelPainter.drawBevelDown(g, 4, 4, width - 4, height - 4, 0);
        g.setColor(c4);
        BevelPainter.drawBevelDown(g, 2, 2, width - 3, height - 3, 1);
    }

    /////////////////////////////////////////////////////////////////////////
    // Appearance for different states
    /////////////////////////////////////////////////////////////////////////

    private void paintNormal(Graphics2D g) {

        g.setColor(MetalLookAndFeel.getControlDarkShadow());
        // The dark outer bevel is drawn first so the translucent frame from paintFrame lies over
        // it.
        BevelPainter.drawBevelUp(g, 1, 1, width - 2, height - 2, 2, true);

        ColorUIResource normal = MetalLookAndFeel.getControl();
        // Highlight and shadow both come from the plain control color, with brightness factors 1.2
        // and 0.8.
        Color highlight = ColorUtil.adjustSaturationAndBrightness(normal, 1.0, 1.2);
        Color shadow    = ColorUtil.adjustSaturationAndBrightness(normal, 1.0, 0.8);
        paintFrame(g, highlight, shadow);
    }

    private void paintDefault(Graphics2D g) {

        g.setColor(MetalLookAndFeel.getControlDarkShadow());
        BevelPainter.drawBevelUp(g, 1, 1, width - 2, height - 2, 2, true);

        ColorUIResource normal = MetalLookAndFeel.getControl();
        Color highlight = ColorUtil.adjustSaturationAndBrightness(normal, 1.0, 1.2);
        Color shadow    = ColorUtil.adjustSaturationAndBrightness(normal, 1.0, 0.8);
        paintFrame(g, highlight, shadow);
        // Cell 1 repeats the normal cell's drawing and adds an inner bevel, shadow-colored on the
        // first two layers and highlight-colored on the last two.
        paintBevel(g, ColorUtil.withAlpha(shadow, 80), ColorUtil.withAlpha(shadow, 60),
                   ColorUtil.withAlpha(highlight, 80), ColorUtil.withAlpha(highlight, 120));
    }

    /**
     * Cells 2 and 3 are drawn with identical calls, so the rollover and selected cells look the
     * same.
     */
    private void paintRollover(Graphics2D g) {
        g.setColor(MetalLookAndFeel.getControlShadow());
        BevelPainter.drawBevelUp(g, 1, 1, width - 2, height - 2, 2, true);
    }

    private void paintSelected(Graphics2D g) {
        g.setColor(MetalLookAndFeel.getControlShadow());
        BevelPainter.drawBevelUp(g, 1, 1, width - 2, height - 2, 2, true);
    }

    private void paintFocused(Graphics2D g) {

        // Uses the lighter control shadow for the outer bevel, unlike the normal and default
        // cells, then an inner bevel with the highlight colors on its first two layers.
        g.setColor(MetalLookAndFeel.getControlShadow());
        BevelPainter.drawBevelUp(g, 1, 1, width - 2, height - 2, 2, true);

        ColorUIResource highlight = MetalLookAndFeel.getControlHighlight();
        ColorUIResource shadow    = MetalLookAndFeel.getControlShadow();
        paintBevel(g, ColorUtil.withAlpha(highlight, 120), ColorUtil.withAlpha(highlight, 80),
                   ColorUtil.withAlpha(shadow, 40), ColorUtil.withAlpha(shadow, 60));
    }

    private void paintHover(Graphics2D g) {

        // Cell 5 has no outer bevel and only the inner one, since paintBorder draws it on top of
        // cell 0.
        ColorUIResource normal = MetalLookAndFeel.getControl();
        Color highlight = ColorUtil.adjustSaturationAndBrightness(normal, 1.0, 1.2);
        Color shadow    = ColorUtil.adjustSaturationAndBrightness(normal, 1.0, 0.8);
        paintBevel(g, ColorUtil.withAlpha(highlight, 120), ColorUtil.withAlpha(highlight, 80),
                   ColorUtil.withAlpha(shadow, 60), ColorUtil.withAlpha(shadow, 80));
    }

    private void paintPrimaryShadow(Graphics2D g) {
        ColorUIResource primaryShadow = MetalLookAndFeel.getPrimaryControlShadow();
        Color           highlight     = ColorUtil.adjustSaturationAndBrightness(primaryShadow, 1.0, 1.2);
        // The shadow also gets a saturation factor of 1.2, unlike the highlight, which gets only
        // the brightness factor.
        Color           shadow        = ColorUtil.adjustSaturationAndBrightness(primaryShadow, 1.2, 0.8);
        paintBevel(g, ColorUtil.withAlpha(highlight, 100), ColorUtil.withAlpha(highlight, 120),
                   ColorUtil.withAlpha(shadow, 120), ColorUtil.withAlpha(shadow, 100));
    }

    private void paintPrimary(Graphics2D g) {
        ColorUIResource primary   = MetalLookAndFeel.getPrimaryControl();
        Color           highlight = ColorUtil.adjustSaturationAndBrightness(primary, 1.0, 1.2);
        Color           shadow    = ColorUtil.adjustSaturationAndBrightness(primary, 1.2, 0.8);
        paintBevel(g, ColorUtil.withAlpha(highlight, 100), ColorUtil.withAlpha(highlight, 120),
                   ColorUtil.withAlpha(shadow, 120), ColorUtil.withAlpha(shadow, 100));
    }
}
