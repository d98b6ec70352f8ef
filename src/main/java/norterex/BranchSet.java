/*
 * Static source of the user-visible strings for the push command: its titles, description, menu
 * label and the labels of three branch choices. Most return fixed literals.
 */
package norterex;

public final class BranchSet {

    public static String getLocalizedPushTitle() {
        // The push text with an ellipsis appended by UiMessages.
        return UiMessages.appendEllipsis(getPushText());
    }

    public static String getPushTitle() {
        return getPushText();
    }

    public static String getPushDescription() {
        return "Push local commits to a remote repository.";
    }

    public static String getPushText() {
        return "Push";
    }

    public static String getTargetRepositoryTitle() {
        return "Target Repository";
    }

    public static String getPushMenuLabel() {
        return "Push";
    }

    public static String getPushCurrentBranchOnlyLabel() {
        return "Push current branch only";
    }

    public static String getPushMatchingBranchesLabel() {
        return "Push all \"matching\" branches (existing locally and remotely)";
    }

    public static String getPushSelectedBranchesLabel() {
        // Unlike the other labels, this one passes through Formatter.format.
        return Formatter.format("Push selected branches");
    }

}
