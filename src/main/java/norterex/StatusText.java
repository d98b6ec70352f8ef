/*
 * Supplies the fixed "Ready" status text.
 */
package norterex;

public class StatusText {
	public static String getReadyStatus() {
		return "Ready";
	}
}
