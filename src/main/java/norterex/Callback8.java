/*
 * Callback with no arguments and no result.
 */
package norterex;

public interface Callback8 {
    void execute();
}
