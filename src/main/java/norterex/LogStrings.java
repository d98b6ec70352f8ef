/*
 * Returns fixed English labels and descriptions for the log view; two methods build their text
 * around a name the caller passes in.
 */
package norterex;

/**
 * Fixed user-facing strings for the log view; only the compare-with-working-tree label gets an
 * ellipsis appended.
 */
public final class LogStrings {

	/**
	 * Title and name both reuse getLogLabel, so changing "Log" there changes all three.
	 */
	public static String getLogTitle() {
		return getLogLabel();
	}

	public static String getLogName() {
		return getLogLabel();
	}

	public static String getLogDescription() {
		return "Show log/history for selected file/directory.";
	}

	public static String getLogLabel() {
		return "Log";
	}
	
	public static String getCommitsLabel() {
		return "Commits";
	}

	public static String getDetailsLabel() {
		return "Details";
	}
	
	public static String getMessageLabel() {
		return "Message";
	}
	
	public static String getFilesLabel() {
		return "Files";
	}
	
	public static String getDirectoriesLabel() {
		return "Directories";
	}

	public static String getRefreshingLabel() {
		return "Refreshing";
	}

	public static String getRootLabel() {
		return "Root";
	}

	/**
	 * Appends an ellipsis to the text returned by getCompareWithWorkingTreeText, so both stay in
	 * step.
	 */
	public static String getCompareWithWorkingTreeLabel() {
		return UiMessages.appendEllipsis(getCompareWithWorkingTreeText());
	}

	public static String getCompareDescription() {
		return "Compare selected file with current working tree file.";
	}

	public static String getCompareWithWorkingTreeText() {
		return "Compare with Working Tree";
	}
	
	public static String getCompareLabel() {
		return "Compare";
	}

	/**
	 * For "Log" this gives "Select the 'Log' tool window."; a null name is inserted as "null".
	 */
	public static String selectToolWindowText(String toolWindowName) {
		return "Select the '" + toolWindowName + "' tool window.";
	}

	/**
	 * For "a.txt" this gives "Changes of a.txt".
	 */
	public static String changesOf(String file) {
		return "Changes of " + file;
	}

	public static String getChangesLabel() {
		return "Changes";
	}
}
