package norterex;

public interface Monitor {
  /**
   * Enabled state that callers can query and switch.
   */
  boolean isEnabled();

  void setEnabled(boolean value);
}
