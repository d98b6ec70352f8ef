/*
 * Exposes a message sink model and accepts boolean options by string key.
 */
package norterex;

public interface SessionHandle {
	MessageSink getModel();
	void putOption(String key, boolean value);
}
