/*
 * Shared black colors: fully transparent, and partly transparent with alpha 64.
 */
package norterex;

import java.awt.Color;

final class ColorConstants {
  public static final Color clearBlack = ColorUtil.withAlpha(Color.black, 0);
  public static final Color shadowBlack = ColorUtil.withAlpha(Color.black, 64);
}
