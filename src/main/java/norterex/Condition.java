/*
 * Declares a single boolean check that takes no arguments.
 */
package norterex;

public interface Condition {

	boolean check();

}
