/*
 * Holds smart-editing options for an editor, all on by default, plus an indent size and lazily
 * created indent options. The boolean options are read through generic StatusFlags getters and
 * changed through named setters; the two visit methods save and load the six booleans by key,
 * leaving indent size and indent options out.
 */
package norterex;

public final class SmartEditSettings
implements Checkable, PanelSettings, StatusFlags
{
  private boolean focusNextChangeAfterTakingChange = true;
  private boolean smartHome = true;
  private boolean cursorLeftRightLimitToLine = true;
  private boolean smartEnterAutoIndent = true;
  private boolean smartEnterDeleteWhitespace = true;
  private boolean smartEnterIgnoreEmptyLines = true;
  /**
   * Kept within 3 to 50 by getIndentSize.
   */
  private int indentSize = 10;
  private IndentOptions indentOptions;

  /**
   * Reports smartHome.
   */
  public boolean isEnabled() { return this.smartHome; }

  /**
   * Reports cursorLeftRightLimitToLine.
   */
  public boolean isVisible() {
    return this.cursorLeftRightLimitToLine;
  }

  /**
   * Reports smartEnterAutoIndent.
   */
  public boolean isSelected() {
    return this.smartEnterAutoIndent;
  }

  /**
   * Reports smartEnterDeleteWhitespace.
   */
  public boolean isReadOnly() {
    return this.smartEnterDeleteWhitespace;
  }

  /**
   * Reports smartEnterIgnoreEmptyLines.
   */
  public boolean isExpanded() {
    return this.smartEnterIgnoreEmptyLines;
  }

  /**
   * Reports focusNextChangeAfterTakingChange.
   */
  public boolean isDone() {
    return this.focusNextChangeAfterTakingChange;
  }

  public void setFocusNextChangeAfterTakingChange(boolean enabled) {
    this.focusNextChangeAfterTakingChange = enabled;
  }

  public void setSmartHome(boolean enabled) {
    this.smartHome = enabled;
  }

  public void setCursorLeftRightLimitToLine(boolean enabled) {
    this.cursorLeftRightLimitToLine = enabled;
  }

  public void setSmartEnterAutoIndent(boolean enabled) {
    this.smartEnterAutoIndent = enabled;
  }

  public void setSmartEnterDeleteWhitespace(boolean enabled) {
    this.smartEnterDeleteWhitespace = enabled;
  }

  public void setSmartEnterIgnoreEmptyLines(boolean enabled) {
    this.smartEnterIgnoreEmptyLines = enabled;
  }

  public int getIndentSize() {
    // Clamps to 3 to 50 and stores the result back, so the default 10 stays 10 while a value above
    // 50 becomes 50.
    this.indentSize = MathUtil2.clamp(3, this.indentSize, 50);
    return this.indentSize;
  }

  public IndentOptions getIndentOptions() {
    // Created on first request; later calls return the same instance.
    if (this.indentOptions == null) {
      this.indentOptions = new IndentOptions();
    }

    return this.indentOptions;
  }

  public void visit(SettingsStore store) {
    store.setBoolean("smartHome", this.smartHome);
    store.setBoolean("cursorLeftRightLimitToLine", this.cursorLeftRightLimitToLine);
    store.setBoolean("smartEnterAutoIndent", this.smartEnterAutoIndent);
    store.setBoolean("smartEnterDeleteWhitespace", this.smartEnterDeleteWhitespace);
    // This flag is saved under the longer key smartEnterIgnoreEmptyLinesForIndentation, which the
    // reading visit must use too.
    store.setBoolean("smartEnterIgnoreEmptyLinesForIndentation", this.smartEnterIgnoreEmptyLines);
    store.setBoolean("focusNextChangeAfterTakingChange", this.focusNextChangeAfterTakingChange);
  }

  public void visit(SettingsReader reader)
  throws ToolException {
    // Each read passes the current value as the reader's default for that key.
    this.smartHome = reader.getBoolean("smartHome", this.smartHome);
    this.cursorLeftRightLimitToLine = reader.getBoolean("cursorLeftRightLimitToLine", this.cursorLeftRightLimitToLine);
    this.smartEnterAutoIndent = reader.getBoolean("smartEnterAutoIndent", this.smartEnterAutoIndent);
    this.smartEnterDeleteWhitespace = reader.getBoolean("smartEnterDeleteWhitespace", this.smartEnterDeleteWhitespace);
    this.smartEnterIgnoreEmptyLines = reader.getBoolean("smartEnterIgnoreEmptyLinesForIndentation", this.smartEnterIgnoreEmptyLines);

    this.focusNextChangeAfterTakingChange = reader.getBoolean("focusNextChangeAfterTakingChange", this.focusNextChangeAfterTakingChange);
  }
}
