/*
 * Paints two icons side by side: the above icon at the left edge and the under icon after it plus
 * a gap, both centered vertically in the taller height.
 */
package norterex;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class StackedIcon implements Icon {

    public StackedIcon (final Icon aboveIcon, final Icon underIcon, final int offsetX) {
        height = Math.max (aboveIcon.getIconHeight (), underIcon.getIconHeight ());
 
        this.offsetX = aboveIcon.getIconWidth () + offsetX;
        // Fixed at -1, so paintIcon always centers the under icon.
        offsetY = -1;

        // E.g. a 16x16 above icon, an 8x10 under icon and offset 2 give a 26x16 icon, with the
        // under icon drawn at x + 18, y + 3.
        totalWidth = aboveIcon.getIconWidth () + underIcon.getIconWidth () + offsetX;

        this.aboveIcon = aboveIcon;
        this.underIcon = underIcon;
    }

    public int getIconWidth() {
        return totalWidth;
    }

    public int getIconHeight() {
        return height;
    }

    public void paintIcon(final Component component, final Graphics g, final int x, final int y) {
        if (aboveIcon != null) {
            final int baseHeight = aboveIcon.getIconHeight ();
            aboveIcon.paintIcon (component, g, x, y + (height - baseHeight) / 2);
        }
        if (underIcon != null) {
            final int overHeight = underIcon.getIconHeight ();
            final int yOffset = offsetY >= 0 ? offsetY : (height - overHeight) / 2;
            underIcon.paintIcon (component, g, x + offsetX, y + yOffset);
        }
    }

    private final int totalWidth;
    private final int height;
    private final int offsetX;
    private final int offsetY;
    private Icon aboveIcon;
    private Icon underIcon;

}
