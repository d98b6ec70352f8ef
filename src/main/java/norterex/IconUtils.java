package norterex;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Helpers for icons.
 */
final class IconUtils {

  private IconUtils() {
  }

  /**
   * Returns a greyed-out, lighter copy of the icon for the disabled state; the icon itself is left
   * as it is.
   */
  static Icon toDisabled(final ImageIcon icon) {
    return new ImageIcon(GrayFilter.createDisabledImage(icon.getImage()));
  }
}
