/*
 * Static user-visible texts for ignoring working tree files. getTitle is built from getActionName,
 * so changing the action name also changes the title.
 */
package norterex;

public final class IgnoreTexts
{
	public static String getTitle() {
		// Only the title gets an ellipsis; the other texts are returned as they are.
		return UiMessages.appendEllipsis(getActionName());
	}
	
	public static String getTooltip() {
		return "Mark unversioned working tree files/directories to be ignored.";
	}
	
	public static String getActionName() {
		return "Ignore";
	}

	public static String getPatternLabel() {
		return "Ignore As Pattern (e.g. '*.obj')";
	}

	public static String getExplicitLabel() {
		return "Ignore Explicitely (e.g. 'Makefile')";
	}

	/**
	 * The path is inserted between single quotes without escaping; a null path appears as the text
	 * null.
	 */
	public static String getConfirmMessage(String path) {
		return "Do you want to ignore directory '" + path + "'?";
	}
	
	public static String getDetails() {
		return "The directory name will be added to the .gitignore file. If the .gitignore file does not exist, it will be created.";
	}
	
	public static String getMenuText() {
		return "Ignore";
	}
}
