/*
 * Holds an icon's image, position and visibility, visible by default; other code in the package
 * reads its fields directly.
 */
package norterex;

import javax.swing.Icon;

public final class IconSettings {

  boolean visible = true;

  Icon icon;

  int x;

  int y;

  IconSettings() {
  }

  public void setIcon(Icon icon) {
    this.icon = icon;
  }

  public void setLocation(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }
}
