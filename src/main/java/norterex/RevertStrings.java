/*
 * Fixed English labels and a tooltip for revert-related UI. Only getRevertButtonText passes its
 * text through UiMessages.localize. The other methods return their literals unchanged.
 */
package norterex;

public final class RevertStrings {
	public static String getRevertButtonText() {
		return UiMessages.localize(revertText());
	}

	public static String getRevertTooltip() {
		return "Revert changes in the working tree or index.";
	}

	public static String getRevertTitle() {
		// Shares the same text as the button but skips localization.
		return revertText();
	}

	public static String revertText() {
		return "Revert";
	}

	public static String revertToText() {
		return "Revert To";
	}

	public static String indexText() {
		return "Index";
	}

	public static String toHeadText() {
		return "To HEAD";
	}

	public static String revertCommandText() {
		return "Revert";
	}

	public static String abortRebaseText() {
		return "Abort Rebase";
	}

	public static String resetText() {
		return "Reset";
	}
}
