/*
 * Paints a resizable frame by slicing a width-by-height template out of a source image into
 * corners, edges and centre. Corners are copied at full thickness, and the edges and optional
 * centre are stretched to fill a destination of maxX by maxY drawn from (0,0). The minX/minY
 * arguments select where the template sits inside the image, not where it lands on screen.
 */
package norterex;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public final class BorderPainter {
	private final BufferedImage image;
	private final int width;
	private final int height;
	private final int leftRightBorderThickness;
	private final int topBottomBorderThickness;

	/**
	 * Each dimension must be larger than twice its border thickness, so at least one template
	 * pixel is left for the edges and centre; for example width 10 with thickness 5 is rejected
	 * and width 11 is accepted.
	 */
	public BorderPainter(BufferedImage image, int width, int height, int leftRightBorderThickness, int topBottomBorderThickness) {
		if (image == null) {
			throw new NullPointerException();
		}
		if (width <= 2 * leftRightBorderThickness) {
			throw new IllegalArgumentException("Too small width");
		}
		if (height <= 2 * topBottomBorderThickness) {
			throw new IllegalArgumentException("Too small height");
		}

		this.image = image;
		this.width = width;
		this.height = height;
		this.leftRightBorderThickness = leftRightBorderThickness;
		this.topBottomBorderThickness = topBottomBorderThickness;
	}

	/**
	 * Returns the template height, not the height of any painted destination.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * The four corners go to the destination corners unscaled, the top and bottom edges span maxX
	 * minus both side borders, and the left and right edges span maxY minus both top/bottom
	 * borders. For example, with template width 10, side thickness 2 and maxX 100, template
	 * columns minX+2 to minX+8 (6 pixels) stretch over destination columns 2 to 98 (96 pixels).
	 */
	public void paint(Graphics g, int minX, int minY, int maxX, int maxY, Component dest) {
		paintCorner(g, minX, minY, 0, 0, dest);
		paintHorizontalEdge(g, minX + leftRightBorderThickness, minY, leftRightBorderThickness, 0, maxX - 2 * leftRightBorderThickness, dest);
		paintCorner(g, minX + width - leftRightBorderThickness, minY, maxX - leftRightBorderThickness, 0, dest);

		// Source row in the template where the bottom border starts.
		int offsetY = minY + height - topBottomBorderThickness;
		paintCorner(g, minX, offsetY, 0, maxY - topBottomBorderThickness, dest);
		paintHorizontalEdge(g, minX + leftRightBorderThickness, offsetY, leftRightBorderThickness, maxY - topBottomBorderThickness, maxX - 2 * leftRightBorderThickness, dest);
		paintCorner(g, minX + width - leftRightBorderThickness, offsetY, maxX - leftRightBorderThickness, maxY - topBottomBorderThickness, dest);

		paintVerticalEdge(g, minX, minY + topBottomBorderThickness, 0, topBottomBorderThickness, maxY - 2 * topBottomBorderThickness, dest);
		paintVerticalEdge(g, minX + width - leftRightBorderThickness, minY + topBottomBorderThickness, maxX - leftRightBorderThickness, topBottomBorderThickness, maxY - 2 * topBottomBorderThickness, dest);
	}

	/**
	 * Same frame as paint, plus the template's inner area stretched over the destination interior.
	 */
	public void paintWithFill(Graphics g, int minX, int minY, int maxX, int maxY, Component dest) {
		paint(g, minX, minY, maxX, maxY, dest);
		paintCenter(g, minX, minY, maxX - 2 * leftRightBorderThickness, maxY - 2 * topBottomBorderThickness, dest);
	}

	/**
	 * drawImage takes destination corners first and source corners second, so x2/y2 are the screen
	 * position and x1/y1 the template position.
	 */
	private void paintCorner(Graphics g, int x1, int y1, int x2, int y2, Component dest) {
		g.drawImage(
				image, x2, y2, x2 + leftRightBorderThickness, y2 + topBottomBorderThickness,
				x1, y1, x1 + leftRightBorderThickness, y1 + topBottomBorderThickness,
				dest);
	}

	/**
	 * The source span is always the template's inner width, while the destination span is the
	 * width argument, which gives the horizontal stretch.
	 */
	private void paintHorizontalEdge(Graphics g, int x1, int y1, int x2, int y2, int width, Component dest) {
		g.drawImage(
				image, x2, y2, x2 + width, y2 + topBottomBorderThickness,
				x1, y1, x1 + this.width - 2 * leftRightBorderThickness, y1 + topBottomBorderThickness,
				dest);
	}

	/**
	 * Counterpart of the horizontal edge: source height is the template's inner height and
	 * destination height is the height argument.
	 */
	private void paintVerticalEdge(Graphics g, int x1, int y1, int x2, int y2, int height, Component dest) {
		g.drawImage(
				image, x2, y2, x2 + leftRightBorderThickness, y2 + height,
				x1, y1, x1 + leftRightBorderThickness, y1 + this.height - 2 * topBottomBorderThickness,
				dest);
	}

	/**
	 * The destination starts at the border thickness and the source at minX/minY plus the border,
	 * both sized by the inner area.
	 */
	private void paintCenter(Graphics g, int x1, int y1, int width, int height, Component dest) {
		g.drawImage(
				image, leftRightBorderThickness, topBottomBorderThickness, leftRightBorderThickness + width, topBottomBorderThickness + height,
				x1 + leftRightBorderThickness, y1 + topBottomBorderThickness, x1 + this.width - leftRightBorderThickness, y1 + this.height - topBottomBorderThickness,
				dest);
	}
}
