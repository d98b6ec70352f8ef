/*
 * Single-method contract that turns any value into its display string.
 */
package norterex;

public interface ValueFormatter {

	String format(Object value);
}
