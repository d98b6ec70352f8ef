/*
 * Immutable pair of display text and icon that serves as both the icon provider and the text
 * provider. Null values are stored as given.
 */
package norterex;

import javax.swing.Icon;

public class IconEntry implements IconProvider, TextProvider {
  private final String text;
  private final Icon icon;

  public IconEntry(String name, Icon icon) {
    this.text = name;
    this.icon = icon;
  }

  public String getText() {
    return text;
  }

  public Icon getIcon() {
    return icon;
  }
}
