/*
 * Two persisted status flags, written and read under the keys missing and untracked.
 */
package norterex;

public final class StatusOptions implements PanelSettings {
  /**
   * Indicates whether missing information is to be processed.
   */
  public boolean isMissing() {
    return missing;
  }

  /**
   * Sets whether missing information is to be processed.
   */
  public void setMissing(boolean missing) {
    this.missing = missing;
  }

  public boolean isUntracked() {
    return untracked;
  }

  public void setUntracked(boolean untracked) {
    this.untracked = untracked;
  }

  @Override
  public void visit(SettingsStore store) {
    store.setBoolean("missing", missing);
    store.setBoolean("untracked", untracked);
  }

  @Override
  public void visit(SettingsReader handler) throws ToolException {
    // The current value is passed as the default, so a fresh instance reading without stored keys
    // keeps missing true and untracked false.
    missing = handler.getBoolean("missing", missing);
    untracked = handler.getBoolean("untracked", untracked);
  }

  private boolean missing = true;
  private boolean untracked = false;
}
