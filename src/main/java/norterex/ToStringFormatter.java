package norterex;

/**
 * Shows a value by its toString; null is shown as "null".
 */
final class ToStringFormatter implements ValueFormatter {
  public String format(Object value) {
    return String.valueOf(value);
  }
}
