package norterex;

/**
 * Makes a panel follow an active state: by enabling it, by showing it, or both.
 */
final class PanelActivatable implements Activatable {
  private final AbstractPanel panel;
  private final boolean enable;
  private final boolean show;
  private boolean active;

  /**
   * @param enable whether the panel is enabled only while active
   * @param show whether the panel is shown only while active
   */
  PanelActivatable(AbstractPanel panel, boolean enable, boolean show) {
    this.panel = Checks.notNull(panel);
    this.enable = enable;
    this.show = show;
    this.active = panel.isEnabled();
  }

  public void setActive(boolean active) {
    this.active = active;
    if (enable) {
      panel.setEnabled(active);
    }
    if (show) {
      panel.setPanelVisible(active);
    }
  }

  public boolean isActive() {
    return active;
  }
}
