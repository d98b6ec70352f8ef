package norterex;

/**
 * Base of the named constant classes: each instance carries the name it is stored and found by,
 * which is also its string form.
 */
public abstract class EnumValue {
  private final String name;

  protected EnumValue(String name) {
    this.name = Checks.notNull(name);
  }

  public final String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}
