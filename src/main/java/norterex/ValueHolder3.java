/*
 * A mutable single-value holder. When checkNulls is set, null is rejected on every set, including
 * the value given to the constructor.
 */
package norterex;

public class ValueHolder3 {
  private final boolean checkNulls;
  private Object value;

  public ValueHolder3() {
    // The no-argument form starts with null and null checks turned off.
    this((Object)null, false);
  }

  public ValueHolder3(Object value) {
    this(value, false);
  }

  public ValueHolder3(Object value, boolean checkNulls) {
    this.checkNulls = checkNulls;
    this.setValue(value);
  }

  @Override
public String toString() {
    return String.valueOf(this.value);
  }

  public Object getValue() {
    return this.value;
  }

  public void setValue(Object value) {
    if (this.checkNulls) {
      Checks.notNull(value);
    }

    this.value = value;
  }
}
