package norterex;

/**
 * The kinds of selected entries an action can apply to; an action is tied to the popup menus of
 * directory or file selections through them.
 */
public enum EntryType {
    DIRECTORY,
    FILE
}
