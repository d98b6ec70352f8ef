/*
 * Fixed English labels for merge views: compare with base, conflict and reset to defaults.
 */
package norterex;

public final class MergeLabels {

	public static String getCompareWithBaseLabel() {
		return "Compare with Base";
	}

	public static String getConflictLabel() {
		return "Conflict";
	}

	public static String getResetToDefaultsLabel() {
		return "Reset to Defaults";
	}
}
