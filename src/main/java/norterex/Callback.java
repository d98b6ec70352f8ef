/*
 * Passes output lines to a LogCollector under the name "Push": setValue adds each line with false,
 * and storeValue adds it with true.
 */
package norterex;

final class Callback implements Selection {

	public void setValue(LogCollector hl, String s) {
		hl.add(s, false);
	}
	
	public void storeValue(LogCollector hl, String s) {
		// progress lines are not recorded
		if (!s.startsWith("Compressing objects: ") && !s.startsWith("Writing objects: ")) {
			hl.add(s, true);
		}
	}

	public String getName() {
		return "Push";
	}
}
