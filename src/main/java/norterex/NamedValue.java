/*
 * Adapts a plain string to Named; getName returns it unchanged, including null.
 */
package norterex;

public class NamedValue implements Named {
  private final String value;

  public NamedValue(String value) {
    this.value = value;
  }

  public String getName() {
    return value;
  }

}
