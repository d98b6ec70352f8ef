/*
 * Static text for removing files or directories.
 */
package norterex;

public final class RemoveStrings {

    public static String getRemoveLabel() {
        // The label is the localized form of the title, which is the word "Remove".
        return UiMessages.localize(getRemoveTitle());
    }

    public static String getRemoveTitle() {
        return getRemoveWord();
    }

    public static String getRemoveDescription() {
        return "Remove selected files or directories from repository.";
    }


    public static String getDeleteLocalFilesLabel() {
        return "Delete local files";
    }


    public static String getRemoveWord() {
        return "Remove";
    }

    public static String getRemoveButtonText() {
        // A separate literal from getRemoveWord, so changing one does not change the other.
        return "Remove";
    }


    public static String getUntrackedDirPrompt(String name) {
        // E.g. name "build" yields the prompt with 'build' in quotes.
        return "Do you really want to remove the untracked directory '" + name + "'?";
    }

    public static String getDeleteWarning() {
        return "All local files will be deleted and this deletion can't be undone anymore.";
    }

}
