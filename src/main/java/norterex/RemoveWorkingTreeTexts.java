/*
 * Fixed English texts for the remove-working-tree command: menu title, description, dialog
 * heading, confirmation question, detail text and button label.
 */
package norterex;

import java.io.File;

public final class RemoveWorkingTreeTexts {
    public static String getTitle() {
        // Only the title gets an ellipsis, and it reuses the heading text.
        return UiMessages.appendEllipsis(getHeading());
    }

    public static String getDescription() {
        return "Remove the selected working tree from the project.";
    }

    public static String getHeading() {
        return "Remove Working Tree";
    }

    public static String getConfirmMessage() {
        return "Are you sure to remove the selected working tree from the current project?";
    }

    /**
     * The detail names the tree by absolute path, so tree must be non-null or this line throws
     * NullPointerException.
     */
    public static String getDetailMessage(File tree) {
        return "This will not remove any file on disk. Only the information, that '"
                + tree.getAbsolutePath() + "' belongs to this project, is removed from the project.";
    }

    public static String getButtonText() {
        return "Remove";
    }
}
