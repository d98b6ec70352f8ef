/*
 * A boolean check that may throw ProcessException, plus a DEFAULT instance.
 */
package norterex;

public interface Condition4 {
    Condition4 DEFAULT = new NullCondition();

    boolean check( ) throws ProcessException;
}
