package norterex;

import java.awt.image.ImageFilter;

import javax.swing.GrayFilter;

/**
 * Grays out icons for the disabled state on platforms other than macOS: each pixel becomes its
 * gray value, brightened halfway toward white, with its alpha kept.
 */
final class GrayImageFilter extends GrayFilter {
  private static final ImageFilter INSTANCE = new GrayImageFilter();

  public static ImageFilter getInstance() {
    return INSTANCE;
  }

  private GrayImageFilter() {
    super(true, 50);
  }
}
