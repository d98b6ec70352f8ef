/*
 * Paints a dotted rectangle as a border with one-pixel insets on every side, in a color fetched
 * from a lazy value on each paint. drawDottedRect walks the four sides clockwise, placing a point
 * on every second pixel.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIDefaults;
import javax.swing.border.Border;

public final class DottedBorder implements Border {
	public static void drawDottedRect(Graphics g, int x, int y, int w, int h) {
		int x2 = x + w;
		int y2 = y + h;

		int i;
		for (i = x; i <= x2; i += 2)
			ColorUtil.drawPoint(g, i, y);

		// each side continues the dot pattern of the previous one
		int j;
		// Example with x=0 and w=3: the top places dots at 0 and 2, so i ends at 4, which is x2 +
		// 1, and the right side starts at y + 1.
		for (j = y + (i == x2 + 1 ? 1 : 2); j <= y2; j += 2)
			ColorUtil.drawPoint(g, x2, j);

		int k;
		for (k = x2 - (j == y2 + 1 ? 1 : 2); k >= x; k -= 2)
			ColorUtil.drawPoint(g, k, y2);

		for (int l = y2 - (k == x - 1 ? 1 : 2); l >= y; l -= 2)
			ColorUtil.drawPoint(g, x, l);
	}
	private final UIDefaults.LazyValue colorSource;

	public DottedBorder(UIDefaults.LazyValue colorSource) {
		this.colorSource = colorSource;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color oldColor = g.getColor();
		// createValue is called with null on every paint, so the color is looked up again each
		// time rather than kept.
		g.setColor((Color)colorSource.createValue(null));
		// One is taken off both sizes because drawDottedRect treats x + w and y + h as inclusive,
		// which keeps the far edges inside the component.
		drawDottedRect(g, x, y, width - 1, height - 1);
		g.setColor(oldColor);
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(1, 1, 1, 1);
	}

	public boolean isBorderOpaque() {
		return false;
	}
}
