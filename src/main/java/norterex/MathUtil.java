/*
 * Rounds a double, or takes its ceiling, and casts the result to int.
 */
package norterex;

public class MathUtil {

  public static int roundToInt(double value) {
    return (int) Math.round(value);
  }

  public static int ceilToInt(double value) {
    return (int) Math.ceil(value);
  }

}
