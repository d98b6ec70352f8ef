package norterex;

/**
 * Font settings of the text views: the font family, its size and whether text is drawn smoothed.
 * The views read them as a ValueSource: the text is the family, the length the size and the
 * enabled flag the smoothing.
 */
public final class ProcessEnv implements PanelSettings, ValueSource {

  private String message = "Monospaced";
  private int size = 12;
  private boolean selected = true;

  /**
   * The font family name.
   */
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = Checks.notNull(message);
  }

  /**
   * The font size in points.
   */
  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    this.size = size;
  }

  /**
   * Whether text is drawn with antialiasing.
   */
  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String getText() {
    return getMessage();
  }

  public int getLength() {
    return getSize();
  }

  public boolean isEnabled() {
    return isSelected();
  }

  public void visit(SettingsStore store) {
    store.setString("fontName", message);
    store.setInteger("fontSize", size);
    store.setBoolean("antialiasing", selected);
  }

  /**
   * Values missing from the store keep their current ones.
   */
  public void visit(SettingsReader reader) throws ToolException {
    message = reader.getString("fontName", message);
    size = reader.getInt("fontSize", size);
    selected = reader.getBoolean("antialiasing", selected);
  }
}
