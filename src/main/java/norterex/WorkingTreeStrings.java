package norterex;

/**
 * Strings for working trees.
 *
 */
public final class WorkingTreeStrings {
    /**
     * Return the "Open Working Tree" action label.
     *
     * @return the "Open Working Tree" label
     */
    public static String getOpenWorkingTreeLabel() {
        // Built from getOpenWorkingTreeName, so changing the name also changes this label.
        return UiMessages.appendEllipsis(getOpenWorkingTreeName());
    }

    /**
     * Return the "Open Working Tree" name.
     *
     * @return the "Open Working Tree" name
     */
    public static String getOpenWorkingTreeName() {
        // Plain text, not localized. It also serves as the base of the action label above.
        return "Open Working Tree";
    }

    /**
     * Return the "Open Working Tree" description.
     *
     * @return the "Open Working Tree" description
     */
    public static String getOpenWorkingTreeDescription() {
        return "Open an existing or create a new Git working tree either in a new project, an existing one or add it to the current project.";
    }

    /**
     * Return the "Git Working Tree" option label.
     *
     * @return the "Git Working Tree" label
     */
    public static String getGitWorkingTreeLabel() {
        return "Git Working Tree";
    }

    /**
     * Return the "Project Name" option label.
     *
     * @return the "Project Name" label
     */
    public static String getProjectNameLabel() {
        return "Project Name";
    }
}
