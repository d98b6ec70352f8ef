/*
 * Named setting whose value can be set or stored as a string against a log collector.
 */
package norterex;

public interface Selection {
	String getName();

	void setValue(LogCollector collector, String value);

	void storeValue(LogCollector collector, String value);
}
