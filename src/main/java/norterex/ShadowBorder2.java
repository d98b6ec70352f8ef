/*
 * Paints a shadow along the bottom and right edges of a component and reserves 5 pixels for it on
 * those sides. One shared instance owns an 11 by 11 alpha-only image built once from a table.
 * paintBorder first draws any shadow images stored in the component's client properties, then
 * stretches slices of the image along both edges and into the corner.
 */
package norterex;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;

final class ShadowBorder2 extends AbstractBorder
{

    private static final ShadowBorder2 instance = new ShadowBorder2();

    private final Image shadowImage;

    static public ShadowBorder2 getInstance()
    {
        return instance;
    }

    private ShadowBorder2()
    {
        /* create shadow image */
        BufferedImage shadow = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);
        // Rows and columns of this table are indexed by the folded offsets computed below, not by
        // pixel position.
        int[][] alphas = {
            { 113, 84, 43, 14, 3 },
            { 100, 75, 38, 13, 2 },
            {  75, 56, 28,  9, 2 },
            {  38, 28, 14,  5, 1 },
            {  13,  9,  5,  2, 1 },
            {   2,  2,  1,  1, 0 }};
        for (int y = 0; y < 11; y++)
        {
            for (int x = 0; x < 11; x++)
            {
                int alpha;
                // The top-left 6 by 6 area stays fully transparent.
                if ((x < 6) && (y < 6))
                {
                    alpha = 0;
                }
                else
                {
                    int dh;
                    int dv;
                    // Swapping x and y for pixels above the diagonal makes the image symmetric
                    // about it, so the right edge mirrors the bottom edge.
                    if (y > x)
                    {
                        /* lower left */
                        dh = x;
                        dv = y;
                    }
                    else
                    {
                        /* upper right */
                        dh = y;
                        dv = x;
                    }
                    dh -= 5;
                    dv -= 6;
                    // Negative offsets are folded as -1 - d, so -1 maps to 0 and -2 maps to 1. For
                    // x 3 and y 8 the offsets are -2 and 2, which reads row 1, column 2.
                    alpha = alphas[(dh < 0) ? -1 - dh : dh][(dv < 0) ? -1 - dv : dv];
                }
                // The alpha goes into the top byte and the colour bits stay zero, so every pixel
                // is black at that opacity.
                shadow.setRGB(x, y, alpha << 24);
            }
        }

        shadowImage = shadow;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
        JComponent j = (JComponent)c;

        final int shadowSize = 5;
        Image lightweight = (Image)j.getClientProperty(MarkingPopupFactory.LIGHTWEIGHT_MARKER);
        if (lightweight != null)
        {
            /* draw shadow for lightweight children */
            g.drawImage(lightweight, x, y + h - shadowSize, j);
        }

        Image heavyweight = (Image)j.getClientProperty(MarkingPopupFactory.HEAVYWEIGHT_MARKER);
        if (heavyweight != null)
        {
            /* draw shadow for heavyweight children */
            g.drawImage(heavyweight, x + w - shadowSize, y, j);
        }

        // The bottom-left slice starts 5 pixels in from the left, and a one-pixel column is
        // stretched along the bottom. The top-right slice starts 5 pixels down, a one-pixel row is
        // stretched down the right side, and the corner is drawn last.
        g.drawImage(shadowImage,
            x + shadowSize, y + h - shadowSize,
            x + 2 * shadowSize, y + h,
            0, 6, shadowSize, 11,
            null, j);

        g.drawImage(shadowImage,
            x + 2 * shadowSize, y + h - shadowSize,
            x + w - shadowSize, y + h,
            5, 6, 6, 11,
            null, j);

        g.drawImage(shadowImage,
            x + w - shadowSize, y + shadowSize,
            x + w, y + 2 * shadowSize,
            6, 0, 11, shadowSize,
            null, j);

        g.drawImage(shadowImage,
            x + w - shadowSize, y + 2 * shadowSize,
            x + w, y + h - shadowSize,
            6, 5, 11, 6,
            null, j);

        g.drawImage(shadowImage,
            x + w - shadowSize, y + h - shadowSize,
            x + w, y + h,
            6, 6, 11, 11,
            null, j);
    }

    public Insets getBorderInsets(Component c)
    {
        return new Insets(0, 0, 5, 5);
    }

    public Insets getBorderInsets(Component c, Insets insets)
    {
        insets.left = insets.top = 0;
        insets.right = 5;
        insets.bottom = 5;
        return insets;
    }

}
