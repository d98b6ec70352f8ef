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

  /**
   * The ${key} form that a command line carries until the value is filled in.
   */
  public String getPlaceholder() {
    return "${" + key + "}";
  }

  /**
   * Puts the value under this key into the variables map that fills the command line.
   */
  public void putInto(String value, java.util.Map variables) {
    variables.put(key, value);
  }
}
