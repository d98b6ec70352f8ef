/*
 * Declares a single-method mapping from one Object to another.
 */
package norterex;

public interface Mapper2 {
    Object map(Object object);
}
