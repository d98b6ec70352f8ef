package norterex;

/**
 * A named setting that can be filled into a command line, together with the label that shows it
 * to the user.
 */
public final class SettingKey {

  private final String key;
  private final String label;
  private CommandAction action;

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
   * The menu action that inserts the placeholder into the current menu field; created on first
   * use and shared by all menus.
   */
  public synchronized CommandAction getAction() {
    if (action == null) {
      action = new InsertTextAction(label, getPlaceholder());
    }
    return action;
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
