/*
 * Icon that paints one rectangle cut out of a larger image, at the size of that rectangle.
 */
package norterex;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

class SubImageIcon implements Icon {

    private final int sourceX;
    private final int sourceY;
    private final int width;
    private final int height;
    private final Image image;

    public SubImageIcon(int x, int y, int width, int height, Image image) {
        this.sourceX = x;
        this.sourceY = y;
        this.width = width;
        this.height = height;
        this.image = image;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Source and target rectangles have the same size, so there is no scaling. Example: source
        // 16,0 with size 16 by 16, painted at 5,5, copies image pixels 16 to 32 by 0 to 16 into 5
        // to 21 by 5 to 21.
        g.drawImage(image, x, y, x + width, y + height, sourceX, sourceY, sourceX + width, sourceY + height, c);
    }

    public int getIconWidth() {
        return width;
    }

    public int getIconHeight() {
        return height;
    }
}
