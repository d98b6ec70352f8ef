/*
 * Fixed English texts for the save command and the HTML export command.
 */
package norterex;

import java.io.IOException;

public class SaveTexts {
	public static String getSaveTitle() {
		return "Save";
	}

	public static String getSaveButtonText() {
		return "Save";
	}

	public static String getSaveDescription() {
		return "Save file modifications.";
	}

	public static String getSaveMenuText() {
		return "Save";
	}

	/**
	 * The exception message follows a blank line and a "Details:" line, so an exception without a
	 * message ends the text with "null".
	 */
	public static String getSaveErrorMessage(IOException ex) {
		return "Could not save file.\n\nDetails:\n" + ex.getMessage();
	}

	public static String getExportTitle() {
		return UiMessages.appendEllipsis("Export as HTML-File");
	}

	public static String getExportDescription() {
		return "Create a colored HTML-file. Can be also used for printing.";
	}
}
