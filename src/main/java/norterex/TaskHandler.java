/*
 * Runs a checked action for a request and reports back through a callback.
 */
package norterex;

public interface TaskHandler {
	
	void handle(CheckedAction task, Request raw, Refreshable5 callback);
	
}
