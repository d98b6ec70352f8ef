/*
 * Draws a one-pixel line on each chosen side of a component, and reports insets that match: one
 * pixel for a drawn side, none for a skipped one.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * One-pixel line border drawn only on the chosen sides, given in the order of {@link Insets}: top,
 * left, bottom, right.
 */
final class PartialLineBorder implements Border {

	private final Color color;
	private final boolean top;
	private final boolean left;
	private final boolean bottom;
	private final boolean right;

	PartialLineBorder(Color color, boolean top, boolean left, boolean bottom, boolean right) {
		this.color = color;
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color oldColor = g.getColor();
		// A null color means the component's foreground, read again at each paint.
		g.setColor(color != null ? color : c.getForeground());
		if (top) {
			// The last pixel sits at width - 1, so a width of 10 from x 0 draws columns 0 to 9.
			g.drawLine(x, y, x + width - 1, y);
		}
		if (left) {
			g.drawLine(x, y, x, y + height - 1);
		}
		if (bottom) {
			g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		}
		if (right) {
			g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		}
		// Puts back the caller's color, because the graphics is not a copy.
		g.setColor(oldColor);
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(top ? 1 : 0, left ? 1 : 0, bottom ? 1 : 0, right ? 1 : 0);
	}

	public boolean isBorderOpaque() {
		return true;
	}
}
