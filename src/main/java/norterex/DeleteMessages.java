/*
 * Supplies the English texts for the local-file delete command and its confirmation dialog, as
 * static methods that return literals or strings built from the given items.
 */
package norterex;

import java.util.Collection;

public final class DeleteMessages
{

    public static String getDeleteName()
    {
        // The name is the label with an ellipsis appended by UiMessages.
        return UiMessages.appendEllipsis(getDeleteLabel());
    }

    public static String getDeleteLabel()
    {
        return getDeleteCaption();
    }

    public static String getDeleteDescription()
    {
        return "Delete the selected local files or directory.";
    }

    public static String getDeleteCaption()
    {
        return "Delete";
    }

    public static String getDeleteTitle()
    {
        return "Delete";
    }

    /**
     * Needs a non-empty collection of RepositoryLocation items. Size 1 quotes the location name,
     * as in "Are you sure to delete 'a.txt'?", and size 3 gives "Are you sure to delete the 3
     * selected files?".
     */
    public static String getConfirmMessage(Collection files)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Are you sure to delete ");
        if (files.size() > 1)
        {
            sb.append("the ");
            sb.append(files.size());
            sb.append(" selected files");
        }
        else
        {
            sb.append("'");
            sb.append(((RepositoryLocation)files.iterator().next())
                .getLocationName());
            sb.append("'");
        }
        sb.append("?");
        return sb.toString();
    }

    public static String getRecoverWarning()
    {
        return "You will need to use file recover "
            + "tools to restore their content!";
    }

    public static String getRecursiveConfirmMessage(RefNode dir)
    {
        // The name comes from the node's value, so dir.getValue() must not be null.
        return "Are you sure to delete '"
            + dir.getValue().getName()
            + "' recursively?";
    }

    public static String getRecoverHint()
    {
        return "You will need to use file recover "
            + "tools to restore their content!";
    }

    public static String getDeleteButtonText()
    {
        return "Delete";
    }

}
