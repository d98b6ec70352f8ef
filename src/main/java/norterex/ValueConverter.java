/*
 * Converts a single value into a list of values.
 */
package norterex;

import java.util.List;

public interface ValueConverter {

    List convert(Object value);
}
