/*
 * An Icon that reports a stored width and height and paints a wrapped icon shifted by a stored
 * offset. A static helper renders any icon centered on a new transparent image.
 */
package norterex;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconWrapper implements Icon {

	private int width;
	private int height;
	private int offsetX;
	private int offsetY;
	private Icon icon;

	public static ImageIcon centerIcon(int width, int height, Icon icon) {
		// Image type 2 is TYPE_INT_ARGB, so the area around the icon stays transparent.
		BufferedImage img = new BufferedImage(width, height, 2);
		Graphics2D g = img.createGraphics();

		try {
			// The start is half the leftover size, rounded down by integer division; a 16-px icon
			// in a 33-px image starts at 8. An icon larger than the image gets a negative start
			// and is clipped.
			int destX = (width - icon.getIconWidth()) / 2;
			int destY = (height - icon.getIconHeight()) / 2;
			icon.paintIcon((Component) null, g, destX, destY);
		} finally {
			g.dispose();
		}

		return new ImageIcon(img);
	}

	public int getIconWidth() {
		return this.width;
	}

	public int getIconHeight() {
		return this.height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		this.icon.paintIcon(c, g, x + this.offsetX, y + this.offsetY);
	}
}
