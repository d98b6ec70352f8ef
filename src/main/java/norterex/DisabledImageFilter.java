/*
 * Image filter that turns pixels into a lightened, half-transparent gray blend, shared through one
 * instance.
 */
package norterex;

import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;

class DisabledImageFilter extends RGBImageFilter {
	private static final ImageFilter INSTANCE = new DisabledImageFilter();

	public static ImageFilter getInstance() {
		return INSTANCE;
	}

	private DisabledImageFilter() {
		// Lets RGBImageFilter filter an IndexColorModel's palette instead of every pixel, which
		// works because filterRGB ignores x and y.
		canFilterIndexColorModel = true;
	}

	@Override
	public int filterRGB(int x, int y, int rgb) {
		int a = (rgb >> 24) & 0xff;
		int r = (rgb >> 16) & 0xff;
		int g = (rgb >> 8) & 0xff;
		int b = rgb & 0xff;

		// Worked example for white (255,255,255): the weighted sum 255 divided by 3 gives 85. Then
		// 255-85 is 170, 170*40/100 is 68, and 255-68 gives 187. Each channel becomes (255+187)/2
		// = 221.
		int gray = (int)((0.3 * r + 0.59 * g + 0.11 * b) / 3);
		gray = 255 - gray;
		gray = 255 - (gray * 40 / 100);

		gray = MathUtil2.clamp(0, gray, 255);
		// Opaque alpha 255 becomes 255*5/9 = 141, so filtered pixels are partly transparent.
		a = a * 5 / 9;
		a = MathUtil2.clamp(0, a, 255);

		return (
				(a << 24) |
						(average(r, gray) << 16) |
						(average(g, gray) << 8) |
						average(b, gray)
		);
	}

	/**
	 * Integer mean of a channel and the gray value, rounded down.
	 */
	private int average(int r, int gray) {
		return (r + gray) / 2;
	}
}
