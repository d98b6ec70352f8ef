/*
 * Static accessors for fixed English texts of the menus and the save prompt. save and saveButton
 * return the same word through separate methods, so callers of one are unaffected by a change to
 * the other.
 */
package norterex;

/**
 * A central place of UI strings.
 */
public final class UiStrings {
	public static String fileMenu() {
		return "File";
	}

	public static String editMenu() {
		return "Edit";
	}

	public static String viewMenu() {
		return "View";
	}

	public static String goToMenu() {
		return "Go To";
	}

	public static String save() {
		return "Save";
	}

	public static String saveFilesHint() {
		return "Save the files.";
	}

	public static String saveChangesQuestion() {
		return "Do you want to save your changes?";
	}

	public static String unsavedChangesWarning() {
		return "Your changes will be lost, if you don't save them.";
	}

	public static String saveButton() {
		return "Save";
	}

	public static String discardButton() {
		return "Discard";
	}
}
