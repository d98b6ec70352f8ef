/*
 * Supplies fixed English captions for the top-level menus and the exit action. Every getter
 * returns a constant literal, so changing a label here changes it for every caller of that getter.
 */
package norterex;

public final class MenuLabels
{
    public static String getExit()
    {
        return "Exit";
    }

    /**
     * A longer description text that goes with the short caption returned by getExit.
     */
    public static String getExitDescription()
    {
        return "Exit NorteRex.";
    }

    public static String getProject()
    {
        return "Project";
    }

    public static String getWindow()
    {
        return "Window";
    }

    public static String getRemote()
    {
        return "Remote";
    }

    public static String getLocal()
    {
        return "Local";
    }

    public static String getView()
    {
        return "View";
    }

    public static String getEdit()
    {
        return "Edit";
    }

    public static String getQuery()
    {
        return "Query";
    }

    public static String getGoTo()
    {
        return "Go To";
    }

    public static String getFile()
    {
        return "File";
    }

    public static String getBranch()
    {
        return "Branch";
    }

    public static String getPreview()
    {
        return "Preview";
    }

    public static String getHelp()
    {
        return "Help";
    }

    public static String getAdmin()
    {
        return "Admin";
    }

}
