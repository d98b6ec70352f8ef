package norterex;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * An image painted by {@link ChangeHandler}s at a multiple of its size and scaled down smoothly
 * when taken, which gives antialiased icons from plain integer drawing.
 */
final class PaintedImage {
	private final int width;
	private final int height;
	private final int factor;
	private final BufferedImage raw;

	/**
	 * factor: how many raw pixels make one pixel of the final image in each direction.
	 */
	static PaintedImage create(int width, int height, int factor) {
		return new PaintedImage(width, height, factor);
	}

	private PaintedImage(int width, int height, int factor) {
		Checks.check(width > 0 && height > 0 && factor > 0);
		this.width = width;
		this.height = height;
		this.factor = factor;
		this.raw = new BufferedImage(width * factor, height * factor, BufferedImage.TYPE_INT_ARGB);
	}

	/**
	 * Lets the painter draw in final-image coordinates, shifted by x and y.
	 */
	void paint(ChangeHandler painter, double x, double y) {
		Graphics2D g = raw.createGraphics();
		try {
			g.translate(x * factor, y * factor);
			painter.handle(new Graphics2DPainter(g, factor));
		} finally {
			g.dispose();
		}
	}

	/**
	 * The final image: each pixel is the average of its factor x factor raw pixels.
	 */
	BufferedImage toImage() {
		BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		int count = factor * factor;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				long a = 0, r = 0, gr = 0, b = 0;
				for (int dy = 0; dy < factor; dy++) {
					for (int dx = 0; dx < factor; dx++) {
						int argb = raw.getRGB(x * factor + dx, y * factor + dy);
						int alpha = argb >>> 24;
						a += alpha;
						// Colours are weighted by their alpha, so transparent pixels add no colour.
						r += ((argb >> 16) & 0xff) * alpha;
						gr += ((argb >> 8) & 0xff) * alpha;
						b += (argb & 0xff) * alpha;
					}
				}
				int argb = 0;
				if (a > 0) {
					argb = (int) (a / count) << 24 | (int) (r / a) << 16 | (int) (gr / a) << 8 | (int) (b / a);
				}
				result.setRGB(x, y, argb);
			}
		}
		return result;
	}

	/**
	 * Writes the raw, unscaled image as PNG.
	 */
	void save(File file) throws IOException {
		ImageIO.write(raw, "png", file);
	}
}
