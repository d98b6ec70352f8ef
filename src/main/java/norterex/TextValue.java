package norterex;

/**
 * Immutable wrapper whose toString returns the wrapped string.
 */
public final class TextValue {

  private final String value;

  public TextValue(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }

}
