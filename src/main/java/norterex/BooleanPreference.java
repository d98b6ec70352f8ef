/*
 * Wraps a radio group as a two-option boolean choice: the constructor binds the first label to the
 * given value and the second label to its negation, and the accessors box and unbox Boolean
 * values.
 */
package norterex;

public final class BooleanPreference extends RadioGroupOption {
  public static BooleanPreference create(String key, String trueLabel, String falseLabel,
                                         boolean value) {
    return new BooleanPreference(key, trueLabel, falseLabel, horizontalLayout, (ColumnComponents)null, value);
  }

  private BooleanPreference(String key, String trueLabel, String falseLabel, LayoutStrategy layout,
                            ColumnComponents components, boolean value) {
    super(key, layout, ObjectMatcher.nullSafeMatcher, components);
    this.addOption(trueLabel, Boolean.valueOf(value));
    this.addOption(falseLabel, Boolean.valueOf(!value));
  }

  public void setFlag(boolean enabled) {
    // Acts on whichever option holds Boolean.TRUE, which is the first label only when the
    // preference was created with value true.
    this.setOptionEnabled(Boolean.TRUE, enabled);
  }

  public void setValue(boolean value) {
    this.setValue(Boolean.valueOf(value));
  }

  public boolean getBool() {
    return ((Boolean)this.getValue()).booleanValue();
  }
}
