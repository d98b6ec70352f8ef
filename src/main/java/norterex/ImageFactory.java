/*
 * Creates a BufferedImage of the given size with ARGB integer pixels, so transparency is kept.
 */
package norterex;

import java.awt.image.BufferedImage;

public class ImageFactory
{
	public static BufferedImage createImage(final int width, final int height)
	{
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}
}
