package norterex;

import javax.swing.Icon;

/**
 * Mutable settings for an icon: visibility, the icon itself and its size. Until set, it is visible
 * with no icon and a size of 0 by 0.
 */
public final class IconSettings {

  boolean visible = true;

  Icon icon;

  int width;

  int height;

  /**
   * Package-private, so instances are created only within this package.
   */
  IconSettings() {
  }

  public void setIcon(Icon icon) {
    this.icon = icon;
  }

  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }
}
