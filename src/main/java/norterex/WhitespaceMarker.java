/*
 * Draws whitespace markers in one color: a middle dot, a pilcrow, and a line ending in an
 * arrowhead image. The image is cached and rebuilt only when the requested size changes.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

final class WhitespaceMarker {

	private final Color color;
	private int width;
	private int height;
	private BufferedImage image;

	public WhitespaceMarker(Color color) {
		this.color = Checks.notNull(color);
	}

	/**
	 * Draws the cached arrowhead right-aligned in the w-wide cell, then a line at half height from
	 * x+1 with length w-7, skipped unless that length exceeds 2. For w=20 the line runs 13 pixels.
	 */
	public void paintPilcrowMarker(Graphics graphics, int x, int y, int w, int h, int imageWidth) {
		ensureImage(h, imageWidth);

		graphics.drawImage(image, x + w - imageWidth, y, null);

		int midY = y + h / 2;
		int startX = x + 1;
		int len = w - 7;

		if (len > 2) {
			graphics.setColor(color);
			ColorUtil.drawHorizontalLine(graphics, startX, midY, len);
		}
	}

	public void paintMiddleDot(Graphics graphics, int x, int y) {
		graphics.setColor(color);
		graphics.drawString("\u00b7", x, y);
	}

	public void paintPilcrow(Graphics graphics, int x, int y) {
		graphics.setColor(color);
		graphics.drawString("\u00b6", x, y);
	}

	private void ensureImage(int newHeight, int newWidth) {
		if (image != null && this.width == newWidth && this.height == newHeight) {
			return;
		}

		this.width = newWidth;
		this.height = newHeight;

		// Type 2 is TYPE_INT_ARGB, so the fully transparent fill leaves everything except the
		// arrowhead see-through.
		image = new BufferedImage(this.width, this.height, 2);
		Graphics2D g = image.createGraphics();

		try {
			g.setColor(ColorUtil.withAlpha(Color.white, 0));
			g.fillRect(0, 0, newWidth, newHeight);

			Object renderingHint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

			try {
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				// Both strokes meet at (width-2, mid). For height 10 and width 8 they run from
				// (2,0) and from (2,10) to (6,5).
				int mid = newHeight / 2;
				int x = newWidth - 2;

				g.setColor(color);
				g.drawLine(x - 4, mid - newHeight / 2, x, mid);
				g.drawLine(x - 4, mid + newHeight / 2, x, mid);
			} finally {
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, renderingHint);
			}
		} finally {
			g.dispose();
		}
	}
}
