/*
 * Declares one query that reports whether something is done.
 */
package norterex;

public interface Checkable {

	boolean isDone();

}
