/*
 * Supplies fixed English labels and descriptions for merge view layouts and for taking the left or
 * right block into the merge result. Each method returns a constant string. Several layouts come
 * as a long label, a short label joined with "+", and a description.
 */
package norterex;

public final class MergeViewLabels {

	public static String getAllLabel() {
		return "All";
	}

	public static String getThreeWayDescription() {
		return "Show the left, merge and right file.";
	}

	public static String getLeftRightAboveMergeLabel() {
		return "Left and Right Above Merge";
	}

	/**
	 * Only a short form exists for this layout; there is no matching long label or description.
	 */
	public static String getLeftRightLabel() {
		return "Left + Right";
	}

	public static String getLeftRightAboveMergeDescription() {
		return "Show the left and right files above the merge file.";
	}

	public static String getLeftMergeLabel() {
		return "Left and Merge";
	}

	public static String getLeftMergeShortLabel() {
		return "Left + Merge";
	}

	public static String getLeftMergeDescription() {
		return "Show the left and merge file.";
	}

	public static String getMergeRightLabel() {
		return "Merge and Right";
	}

	public static String getMergeRightShortLabel() {
		return "Merge + Right";
	}

	public static String getMergeRightDescription() {
		return "Show the merge and right file.";
	}

	public static String getTakeLeftBlockLabel() {
		return "Take Left Block";
	}

	public static String getTakeLeftLabel() {
		return "Take Left";
	}

	public static String getTakeLeftBlockDescription() {
		return "Take the left block to the merge result. Depending on the left block, this will insert, replace or delete at the merge result.";
	}

	public static String getTakeRightBlockLabel() {
		return "Take Right Block";
	}

	public static String getTakeRightLabel() {
		return "Take Right";
	}

	public static String getTakeRightBlockDescription() {
		return "Take the right block to the merge result. Depending on the right block, this will insert, replace or delete at the merge result.";
	}
}
