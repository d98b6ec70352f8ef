package norterex;

/**
 * A node in the commit tree; both the commit and the folder may be absent.
 */
public interface CommitTreeNode extends PanelSettings {

    /**
     * Returns the commit, may be null.
     */
    ProjectHolder getCommit();

    /**
     * Return the folder associated to this node.
     */
    FolderNode getChildren();

    SortedProjects getRefInfo();

}
