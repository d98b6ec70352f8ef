/*
 * Fixed English texts for the stage action. The action name and the button text both come from
 * getStageName, and the title returns the same word. Every method returns a literal, so the texts
 * are not looked up anywhere.
 */
package norterex;

public final class StageStrings
{
	public static String getActionName() {
		return getStageName();
	}

	public static String getButtonText() {
		return getStageName();
	}

	public static String getActionTooltip() {
		return "Mark the selected working tree file state as staged.";
	}

	public static String getStageName() {
		return "Stage";
	}

	/** @return a short description of the action */
	public static String getStageDescription() {
		return "Save working tree changes in index for later commit";
	}

	public static String getSelectPrompt() {
		return "Select which files shall be staged.";
	}

	public static String getStageTitle() {
		return "Stage";
	}

	public static String getNoFilesMessage() {
		return "No files found which could be staged.";
	}
}
