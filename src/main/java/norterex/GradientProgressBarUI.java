/*
 * Swing progress bar UI that paints the filled part as a beveled, gradient-shaded bar in the bar's
 * foreground color. Horizontal bars, both determinate and the indeterminate bouncing box, go
 * through paintCachedBar. It renders a narrow vertical-gradient strip once into an image and hands
 * it to a BorderPainter to cover the needed area. Vertical bars are drawn directly by
 * paintBevelBar with a horizontal gradient. The cached painter is reused until the bar height or
 * color changes.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * Paints gradient progress bar.
 *
 *
 * @see BevelPainter
 */
public final class GradientProgressBarUI extends BasicProgressBarUI {
    /**
     * Rectangle reused across indeterminate paints, passed back into getBox so the box can be
     * updated in place.
     */
    private Rectangle lastBox;
    /**
     * Painter over the pre-rendered strip image; rebuilt by paintCachedBar when the height or
     * color no longer matches.
     */
    private BorderPainter cachedBar;
    /**
     * Color the cached strip was painted with; always set together with cachedBar, so it is
     * non-null whenever cachedBar is.
     */
    private Color cachedColor;

    public static ComponentUI createUI(JComponent progress) {
        return new GradientProgressBarUI();
    }

    @Override
    protected void paintDeterminate(Graphics g, JComponent jc) {
        final Graphics2D g2d = (Graphics2D) g;

        Insets b = progressBar.getInsets(); // area for border
        int barRectX = b.left;
        int barRectY = b.top;
        // Inner width is the component width minus left and right insets; e.g. width 120 with
        // insets of 2 on each side gives 116.
        int barRectWidth = progressBar.getWidth() - (b.right + barRectX);
        int barRectHeight = progressBar.getHeight() - (b.top + b.bottom);

        // amount of progress to draw
        int amountFull = getAmountFull(b, barRectWidth, barRectHeight);

        if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
            if (!progressBar.getComponentOrientation().isLeftToRight()) {
                // Right-to-left bars grow from the right edge; e.g. left inset 2, inner width 100
                // and 30 filled gives x = 2 + 100 - 30 = 72.
                barRectX = barRectX + barRectWidth - amountFull;
            }
            paintCachedBar(g2d, progressBar.getForeground(), barRectX, barRectY, amountFull, barRectHeight);
        } else {
            // Vertical bars fill upward, so the bar starts amountFull above the bottom of the
            // inner area.
            paintBevelBar(g2d, progressBar.getForeground(), barRectX, barRectY + barRectHeight - amountFull, barRectWidth, amountFull, true);
        }
    }

    @Override
    protected void paintIndeterminate(final Graphics g, JComponent jc) {
        Graphics2D g2d = (Graphics2D) g;
        // getBox may return null, in which case nothing is painted for this frame.
        lastBox = getBox(lastBox);
        if (lastBox != null) {
            paintCachedBar(g2d, progressBar.getForeground(), lastBox.x, lastBox.y, lastBox.width, lastBox.height);
        }
    }

    /**
     * The first two ints are the offset the graphics is translated by, and the last two are the
     * bar's width and height.
     */
    private void paintBevelBar(Graphics2D g2d, Color c, int width, int height, int x2, int y2, boolean paintAround) {
        // Bars under 3 pixels in either direction are not drawn, since the inset frames below need
        // that much room.
        if (x2 < 3 || y2 < 3) {
            return;
        }
        final Color mainColor = c;
        final Color fillColor = ColorUtil.adjustSaturationAndBrightness(mainColor, 1.0, 0.9);
        final Color edgeColor = ColorUtil.adjustSaturationAndBrightness(mainColor, 1.0, 0.75);
        // Drawing happens at the origin after translating; the finally block restores the caller's
        // origin even if painting throws.
        g2d.translate(width, height);
        try {
            g2d.setColor(mainColor);
            // A solid fill comes first, then the gradient is laid over the same bevel shape, then
            // edge and translucent highlight and shadow frames go on top.
            BevelPainter.fillBevel(g2d, 0, 0, x2 - 1, y2 - 1, 1);

            // paintAround true yields a left-to-right gradient across the width, which is used for
            // vertical bars; false yields a top-to-bottom gradient, which is used for the cached
            // horizontal strip.
            final Paint fillPainter = paintAround
                                      ? ColorUtil.createHorizontalGradient(0, x2, 0, mainColor, fillColor)
                                      : ColorUtil.createVerticalGradient(0, 0, y2, mainColor, fillColor);
            g2d.setPaint(fillPainter);
            BevelPainter.fillBevel(g2d, 0, 0, x2 - 1, y2 - 1, 1);

            g2d.setColor(edgeColor);
            BevelPainter.drawBevelUp(g2d, 0, 0, x2 - 1, y2 - 1, 1, true);

            final Color bright = ColorUtil.adjustSaturationAndBrightness(mainColor, 1.0, 1.2);
            final Color dark = ColorUtil.adjustSaturationAndBrightness(mainColor, 1.0, 0.8);
            final Color bright1 = ColorUtil.withAlpha(bright, 120);
            final Color bright2 = ColorUtil.withAlpha(bright, 80);
            final Color dark1 = ColorUtil.withAlpha(dark, 60);
            final Color dark2 = ColorUtil.withAlpha(dark, 80);

            g2d.setColor(bright1);
            BevelPainter.drawBevelFrame(g2d, 1, 1, x2 - 2, y2 - 2, 1);

            g2d.setColor(bright2);
            BevelPainter.drawBevelFrame(g2d, 2, 2, x2 - 4, y2 - 4, 0);

            g2d.setColor(dark1);
            BevelPainter.drawBevelDown(g2d, 3, 3, x2 - 3, y2 - 3, 0);

            g2d.setColor(dark2);
            BevelPainter.drawBevelDown(g2d, 1, 1, x2 - 2, y2 - 2, 1);

        } finally {
            g2d.translate(-width, -height);
        }
    }

    private void paintCachedBar(Graphics2D g2d, Color c, int width, int height, int x2, int y2) {
        // Needs at least 6 pixels of width and 3 of height; anything smaller is skipped.
        if (x2 < 6 || y2 < 3) {
            return;
        }
        // Colors are compared by RGB value, so an equal color in a new Color object does not
        // trigger a rebuild.
        if (cachedBar == null || cachedBar.getHeight() != y2 || cachedColor.getRGB() != c.getRGB()) {
            final int w1 = 7;
            // The strip is 7 pixels wide and as tall as the bar, with an alpha channel so the
            // translucent frames keep their transparency.
            final BufferedImage img = new BufferedImage(w1, y2, BufferedImage.TYPE_INT_ARGB);
            final Graphics2D g2d1 = img.createGraphics();
            try {
                // Offset 0,0 and paintAround false: the strip gets the top-to-bottom gradient.
                paintBevelBar(g2d1, c, 0, 0, img.getWidth(), img.getHeight(), false);
            } finally {
                g2d1.dispose();
            }
            cachedBar = new BorderPainter(img, img.getWidth(), img.getHeight(), 3, 3);
            cachedColor = c;
        }
        g2d.translate(width, height);
        try {
            // The cached painter covers the full x2 by y2 area at the translated origin.
            cachedBar.paintWithFill(g2d, 0, 0, x2, y2, progressBar);
        } finally {
            g2d.translate(-width, -height);
        }
    }
}
