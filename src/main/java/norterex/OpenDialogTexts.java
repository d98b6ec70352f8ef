/*
 * Fixed English texts for opening files and directories, and for the warning shown when too many
 * files are opened or compared at once.
 */
package norterex;

public final class OpenDialogTexts
{
    public static String openLabel()
    {
        return "Open";
    }

    public static String openTooltip()
    {
        return "Open the selected file or directory.";
    }

    public static String directoryErrorMessage()
    {
        return "Could not open the directory.";
    }

    public static String externalCommandMissingMessage()
    {
        return "The external command to open a directory is not configured. You can configure it in the preferences.";
    }

    public static String confirmBulkActionMessage(int i, String s)
    {
        // The action is lowercased, so 12 and "Open" give "Do you really want to open 12 files at
        // once?".
        return "Do you really want to " + s.toLowerCase() + " " + i + " files at once?";
    }

    public static String bulkWarningMessage(int i, String s)
    {
        // Here the number is the configured limit, as the sentence says "more than" it.
        return "This warning occurs when you try to " + s.toLowerCase() + " more than " + i + " files at once. You can change this limit in the Preferences.";
    }

    public static String bulkLimitLabel()
    {
        return "Don't open or compare more than";
    }

    public static String filesAtOnceLabel()
    {
        return "files at once";
    }
}
