/*
 * Holds the background colors for modified, added and removed diff lines on top of the
 * EditorColors settings. Both settings visitors save and load these colors together with the
 * inherited ones. Each getter replaces an unset color with its DEFAULT_ constant on first use.
 */
package norterex;

import java.awt.Color;

public class DiffBackgroundColors extends EditorColors
  implements ColorScheme3
{
  public static final Color DEFAULT_ADDED = new Color(190, 240, 190);
  public static final Color DEFAULT_REMOVED = new Color(200, 200, 255);
  public static final Color DEFAULT_MODIFIED = new Color(255, 200, 200);
  private Color modifiedBackground;
  private Color addedBackground;
  private Color removedBackground;

  public Color getModifiedBackground()
  {
    // A null field, left by no setter call or by a missing stored key, falls back to the default,
    // which is then kept.
    if (this.modifiedBackground == null)
      this.modifiedBackground = DEFAULT_MODIFIED;
    return this.modifiedBackground;
  }

  public Color getAddedBackground()
  {
    if (this.addedBackground == null)
      this.addedBackground = DEFAULT_ADDED;
    return this.addedBackground;
  }

  public Color getRemovedBackground()
  {
    if (this.removedBackground == null)
      this.removedBackground = DEFAULT_REMOVED;
    return this.removedBackground;
  }

  public void setModifiedBackground(Color color)
  {
    this.modifiedBackground = color;
  }

  public void setAddedBackground(Color color)
  {
    this.addedBackground = color;
  }

  public void setRemovedBackground(Color color)
  {
    this.removedBackground = color;
  }

  public void visit(SettingsStore store)
  {
    super.visit(store);
    // Writes the raw fields, so a color never set and never read through its getter is stored as
    // null.
    SettingsHelper.putColor(store, "backgroundModified", this.modifiedBackground);
    SettingsHelper.putColor(store, "backgroundAdded", this.addedBackground);
    SettingsHelper.putColor(store, "backgroundRemoved", this.removedBackground);
  }

  public void visit(SettingsReader reader)
    throws ToolException
  {
    super.visit(reader);
    // The null default leaves the field unset when the key is absent, which lets the getter apply
    // its default later.
    this.modifiedBackground = SettingsHelper.getColor(reader, "backgroundModified", (Color)null);
    this.addedBackground = SettingsHelper.getColor(reader, "backgroundAdded", (Color)null);
    this.removedBackground = SettingsHelper.getColor(reader, "backgroundRemoved", (Color)null);
  }
}
