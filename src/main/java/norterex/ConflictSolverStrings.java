/*
 * Supplies fixed English captions, labels and help text for the conflict solver dialogs. Each
 * static getter returns a constant literal, with no state or lookup.
 */
package norterex;

/**
 * Has no instance members, so callers only ever use the static getters.
 */
public final class ConflictSolverStrings {
	public static String getExternalSolverName() {
		return "External Conflict Solver";
	}

	public static String getBuiltInSolverName() {
		return "Built-in Conflict Solver";
	}

	public static String getMergedFileLabel() {
		return "Merged File";
	}

	public static String getRightFileLabel() {
		return "Right File";
	}

	public static String getLeftFileLabel() {
		return "Left File";
	}

	public static String getBaseFileLabel() {
		return "Base File";
	}

	public static String getEncodingLabel() {
		return "Encoding";
	}

	public static String getExternalToolHelp() {
		return "Specify the path to and the necessary parameters for the external merge tool.";
	}

	public static String getConflictSolverTitle() {
		return "Conflict Solver";
	}
}
