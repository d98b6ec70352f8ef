/*
 * Border that draws a one-pixel outline in the look-and-feel's controlShadow color, or in gray
 * when none is defined, plus a two-pixel shadow along the right and bottom in the same color with
 * falling alpha.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Paints a shadow border.
 */
final class ShadowBorder extends AbstractBorder {

	/**
	 * The top and left insets are 1 for the outline; the right and bottom insets are 3 for the
	 * outline plus two shadow pixels. The same instance is returned on every call.
	 */
	private static final Insets BORDER_INSETS = new Insets(1, 1, 3, 3);

	@Override
	public Insets getBorderInsets(Component c) {
		return BORDER_INSETS;
	}

	@Override
	public void paintBorder(Component c, Graphics graphics, int x, int y, int width, int height) {
		Color color = UIManager.getColor("controlShadow");
		if (color == null) {
			color = Color.GRAY;
		}
		// Alpha 170 and 70 out of 255 give the inner and outer shadow bands. Example: at width 100
		// the outline's right edge is x 97, and the shadow columns are x 98 and 99.
		final Color color2 = ColorUtil.withAlpha(color, 170);
		final Color color3 = ColorUtil.withAlpha(color, 70);

		// Moves the origin to the border's corner; the finally block restores it even if painting
		// throws.
		graphics.translate(x, y);
		try {
			graphics.setColor(color);

			graphics.fillRect(0, 0, width - 3, 1);
			graphics.fillRect(0, 0, 1, height - 3);
			graphics.fillRect(width - 3, 1, 1, height - 3);
			graphics.fillRect(1, height - 3, width - 3, 1);

			graphics.setColor(color2);

			graphics.fillRect(width - 3, 0, 1, 1);
			graphics.fillRect(0, height - 3, 1, 1);
			graphics.fillRect(width - 2, 1, 1, height - 3);
			graphics.fillRect(1, height - 2, width - 3, 1);

			graphics.setColor(color3);

			graphics.fillRect(width - 2, 0, 1, 1);
			graphics.fillRect(0, height - 2, 1, 1);
			graphics.fillRect(width - 2, height - 2, 1, 1);
			graphics.fillRect(width - 1, 1, 1, height - 2);
			graphics.fillRect(1, height - 1, width - 2, 1);
		} finally {
			graphics.translate(-x, -y);
		}
	}

}
