package norterex;

public final class ChangesMessages {
    public static String getTitle() {
        // Title and menu title are the same text.
        return getMenuTitle();
    }

    public static String getChangesName() {
        // Only this message runs the HashCodes.noOp hook first.
        HashCodes.noOp();
        return "Changes";
    }

    public static String getDescription() {
        return "Show local changes.";
    }

    public static String getMenuTitle() {
        return "Show Changes";
    }

    public static String getComparisonPrompt() {
        return "You have modifications in working tree as well as the index. Select which kind of comparison should be performed.";
    }

    // compare working tree vs index | compare working tree vs HEAD | compare index vs HEAD

    public static String getWorkingTreeVsIndex() {
        return "Working Tree vs. Index";
    }

    public static String getWorkingTreeVsHead() {
        return "Working Tree vs. HEAD";
    }

    public static String getIndexVsHead() {
        return "Index vs. HEAD";
    }

    public static String getCompareLabel() {
        return "Compare";
    }
}
