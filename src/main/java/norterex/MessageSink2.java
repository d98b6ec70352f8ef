/*
 * Receives a single message string to show.
 */
package norterex;

public interface MessageSink2 {
	void showMessage(String message);
}
