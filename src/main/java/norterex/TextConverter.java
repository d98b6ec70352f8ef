/*
 * Converts any object value into a text string.
 */
package norterex;

public interface TextConverter {

  String convert(Object value);

}
