/*
 * A single yes/no test, answered on demand through evaluate.
 */
package norterex;

public interface Condition2 {

	boolean evaluate();

}
