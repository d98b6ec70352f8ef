/*
 * Supplies the fixed English header texts for commit table columns, one static method per column,
 * with separate email variants for author and committer.
 */
package norterex;

public class CommitColumnNames
{
    public static String sha()
    {
        return "SHA ID";
    }

    public static String authorEmail()
    {
        return "Author (Email)";
    }

    public static String author()
    {
        return "Author";
    }

    public static String date()
    {
        return "Date";
    }

    public static String committerEmail()
    {
        return "Committer (Email)";
    }

    public static String committer()
    {
        return "Committer";
    }

    public static String commitDate()
    {
        return "Commit Date";
    }

    public static String message()
    {
        return "Message";
    }

}
