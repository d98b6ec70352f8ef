/*
 * Fixed English texts for the unstage command. The short label and title both delegate to
 * getLabel, so changing it changes all three, while getMenuLabel holds its own copy of the same
 * word.
 */
package norterex;

public final class UnstageStrings {
	public static String getShortLabel() {
		return getLabel();
	}

	public static String getTitle() {
		return getLabel();
	}

	public static String getTooltip() {
		return "Remove staged changes from index.";
	}

	public static String getLabel() {
		return "Unstage";
	}

	public static String getLongDescription() {
		return "Revert staged changes from the index to the working tree";
	}

	public static String getSelectionHint() {
		return "Select which files shall be unstaged " +
			"(removed from the index).";
	}

	public static String getMenuLabel() {
		return "Unstage";
	}

	public static String getEmptyMessage() {
		return "No files found which can be unstaged.";
	}
}
