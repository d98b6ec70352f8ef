package norterex;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * An image that is painted in cells of {@code cellSize x cellSize} pixels and can be reduced to one pixel
 * per cell by averaging the colors of each cell.
 */
public final class PixelatedImage {
	private final BufferedImage image;
	private final int width;
	private final int height;
	private final int cellSize;

	public static PixelatedImage create(int width, int height, int cellSize) {
		return new PixelatedImage(width, height, cellSize);
	}

	private PixelatedImage(int width, int height, int cellSize) {
		this.width = width;
		this.height = height;
		this.cellSize = cellSize;
		// The backing image holds cellSize x cellSize pixels per cell. For example, 10x4 cells of
		// size 8 give 80x32 pixels.
		this.image = ImageFactory.createImage(width * cellSize, height * cellSize);
	}

	public void writePng(File file) throws IOException {
		ImageIO.write(image, "png", file);
	}

	/**
	 * Allows to manually paint this image.
	 *
	 * @param target the painter that shall be used to paint the requested area
	 * @param x      x coordinate of the area to be painted, as measured in cells
	 * @param y      y coordinate of the area to be painted, as measured in cells
	 */
	public void paint(ChangeHandler target, int x, int y) {
		// Moves the origin to the cell's center. Cell (2,1) with size 8 centers at (20,12).
		int centerX = x * cellSize + cellSize / 2;
		int centerY = y * cellSize + cellSize / 2;
		Graphics2D g1 = image.createGraphics();
		g1.translate(centerX, centerY);
		try {
			target.handle(new Graphics2DPainter(g1, cellSize));
		} finally {
			// The translation is undone and the graphics are disposed even if the painter throws.
			g1.translate(-centerX, -centerY);
			g1.dispose();
		}
	}

	public BufferedImage toImage() {
		BufferedImage result = ImageFactory.createImage(width, height);
		// The result has exactly one pixel per cell.
		for (int v = 0; v < height; v++) {
			for (int u = 0; u < width; u++) {
				int rgb = averageColor(u, v);
				result.setRGB(u, v, rgb);
			}
		}

		return result;
	}

	private int averageColor(int u1, int v1) {
		long alphaSum = 0;
		long redSum = 0;
		long greenSum = 0;
		long blueSum = 0;
		int pixels = 0;

		for (int v = 0; v < cellSize; v++) {
			for (int u = 0; u < cellSize; u++) {
				int universe = image.getRGB(u1 * cellSize + u, v1 * cellSize + v);

				// Splits the ARGB value into its four 8-bit channels.
				int a1 = (universe >> 24) & 0xFF;
				int r1 = (universe >> 16) & 0xFF;
				int g1 = (universe >> 8) & 0xFF;
				int b1 = universe & 0xFF;

				alphaSum += a1;
				// Colors are weighted by alpha so that transparent pixels do not pull the average
				// toward their stored color.
				redSum += r1 * a1;
				greenSum += g1 * a1;
				blueSum += b1 * a1;
				pixels++;
			}
		}

		// Alpha is a plain mean over all pixels, while colors are divided by the alpha sum. For
		// one opaque red pixel (255) and one fully transparent pixel, a = 127 and r = 255.
		int a = (int) (alphaSum / pixels);
		// An average alpha of 0 returns transparent black. This also covers an alpha sum of 0,
		// which would otherwise divide by zero below.
		if (a == 0) {
			return 0;
		}
		int r = (int) (redSum / alphaSum);
		int g = (int) (greenSum / alphaSum);
		int b = (int) (blueSum / alphaSum);

		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
