/*
 * Fixed user-facing strings for the rebase dialog: title, description and labels for the target
 * and source fields.
 */
package norterex;

public final class RebaseTexts {

	/**
	 * The title is the rebase name with an ellipsis added by UiMessages.
	 */
	public static String getTitle() {
		return UiMessages.appendEllipsis(getRebaseName());
	}

	public static String getRebaseName() {
		return "Rebase";
	}

	public static String getDescription() {
		return "Rebase a range of commits from another branch to the current branch.";
	}

	public static String getTargetLabel() {
		return "Target";
	}

	public static String getSourceLabel() {
		return "Source";
	}
}
