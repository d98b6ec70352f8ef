/*
 * Adds a conflict background color to the inherited diff background colors, filling in a fixed RGB
 * default on first read and saving and loading it under backgroundConflict after the parent's own
 * settings.
 */
package norterex;

import java.awt.Color;

public final class ConflictColorSetting extends DiffBackgroundColors implements ColoredItem {
  private Color conflictColor;

  public Color getColor() {
    if(this.conflictColor == null) {
      this.conflictColor = new Color(255, 170, 170);
    }

    return this.conflictColor;
  }

  public void setConflictBackground(Color color) {
    this.conflictColor = color;
  }

  @Override
  public void visit(SettingsStore store) {
    super.visit(store);
    // Passes the raw field rather than getColor(), so the value written is null until getColor,
    // the setter or a load has assigned it.
    SettingsHelper.putColor(store, "backgroundConflict", this.conflictColor);
  }

  @Override
  public void visit(SettingsReader reader) throws ToolException {
    super.visit(reader);
    // With a null default, any null this returns is replaced by the built-in color on the next
    // getColor call.
    this.conflictColor = SettingsHelper.getColor(reader, "backgroundConflict", (Color)null);
  }
}
