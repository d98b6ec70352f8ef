/*
 * Receives an untyped message. Implementers cast it to the type they expect, as ActionRelay does
 * with AppEvent.
 */
package norterex;

public interface EventHandler {
	void handle(Object pMessage);
}
