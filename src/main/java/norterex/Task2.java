/*
 * A task whose execute method may throw DefaultContainer.
 */
package norterex;

public interface Task2 {

	void execute() throws DefaultContainer;

}
