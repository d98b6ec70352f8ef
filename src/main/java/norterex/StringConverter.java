/*
 * Converts a string, taking a FileFilterRule as context.
 */
package norterex;

public interface StringConverter {

	String convert(String s, FileFilterRule container);

}
