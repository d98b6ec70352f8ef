package norterex;

/**
 * User-visible texts for the merge command. The menu title is the label with an ellipsis, since
 * the command opens a dialog first.
 */
public final class MergeTexts {
    public static String getTitle() {
        return UiMessages.appendEllipsis(getToolbarLabel());
    }

    public static String getDescription() {
        return "Merge changes from another branch or commit into the current branch.";
    }

    public static String getToolbarLabel() {
        return "Merge";
    }
}
