package norterex;

import javax.swing.Icon;

/**
 * Icon and icon text of one action, as set through ActionBuilder. Fields are package visible, so
 * they are read directly; both stay null until set.
 */
final class ActionIcons {

  Icon icon;

  String iconText;

  ActionIcons() {
  }

  public void setIcon(Icon icon) {
    this.icon = icon;
  }

  /**
   * Sets the icon together with the text shown beside it, e.g. on a toolbar button.
   */
  public void setIconAndText(Icon icon, String iconText) {
    this.icon = icon;
    this.iconText = iconText;
  }
}
