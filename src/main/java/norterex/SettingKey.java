package norterex;

/**
 * A named setting that can be filled into a command line, together with the label that shows it
 * to the user.
 */
public final class SettingKey {

  private final String key;
  private final String label;

  public SettingKey(String key, String label) {
    this.key = key;
    this.label = label;
  }

  public String getKey() {
    return key;
  }

  public String getLabel() {
    return label;
  }
}
