/*
 * A folder in a tree whose children are of three kinds: files that answer getCommit, folders that
 * answer getChildren and leaves that answer getRefInfo. A folder answers getChildren with itself
 * and null to the other two, so the search methods tell kinds apart by trying each accessor in
 * turn. removeFile, findFile and findParent recurse depth-first through subfolders, and the first
 * two match settings by identity.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A folder in the file tree. The root folder has null as name.
 */
public final class FolderNode
    extends NodeList {

    private String name;

    // factory

    public static FolderNode createEmptyRoot() {
        // Same as createRoot; both give a root with a null name.
        return new FolderNode(null);
    }

    public static FolderNode createRoot() {
        return new FolderNode(null);
    }

    public static FolderNode create(String name) {
        Checks.notNull(name);
        return new FolderNode(name);
    }

    // constructor

    private FolderNode(String name) {
        this.name = name; // may be null for root folder
    }

    // CommitTreeNode

    public FolderNode getChildren() {
        return this;
    }

    public ProjectHolder getCommit() {
        return null;
    }

    public SortedProjects getRefInfo() {
        return null;
    }

    @Override
    public void visit(NamedSetting setting) {
        // New files go to the front of the node list, index 0, so the latest visit comes first.
        insertNode(ProjectHolder.of(setting), 0);
    }

    // Object

    @Override
    public String toString() {
        // E.g. "src/" for a folder named src, "<root>/" for a root.
        return name != null ? name + '/' : "<root>/";
    }

    // accessors

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Iterable iterateChildren() {
        return new SnapshotIterable(this);
    }

    public SortedProjects findFirstLeaf() {
        Iterator iter = new SourcedEventAdapter(this, this);
        // Takes only the first element the adapter yields; null when it yields none.
        return iter.hasNext() ? (SortedProjects) iter.next() : null;
    }

    // lookup and removal

    public boolean removeFile(NamedSetting setting) {
        boolean removed = false;
        // Loops over a copy because removeNode changes the node list during the loop.
        for (CommitTreeNode commitNode : new ArrayList<CommitTreeNode>(getNodes())) {
            ProjectHolder commit = commitNode.getCommit();
            if (commit != null) {
                if (commit.getProject() == setting) {
                    removeNode(commit);
                    removed = true;
                }
                continue;
            }
            FolderNode folder = commitNode.getChildren();
            if (folder != null) {
                // The non-short-circuit | keeps the recursion running even after an earlier
                // removal, so every match in the subtree is removed.
                removed = removed | folder.removeFile(setting);
                continue;
            }
            SortedProjects leaf = commitNode.getRefInfo();
            if (leaf != null) {
                removed |= leaf.removeByOwner(setting);
            }
        }
        return removed;
    }

    /**
     * Find first File in this FolderNode with the given setting.
     *
     * @return File or <b><code>null</code></b>
     */
    public ProjectHolder findFile(NamedSetting setting) {
        // Depth-first in list order; the first file whose project is the same object as setting is
        // returned.
        for (CommitTreeNode commitNode : (List<CommitTreeNode>) getNodes()) {
            ProjectHolder commit = commitNode.getCommit();
            if (commit != null) {
                if (commit.getProject() == setting) {
                    return commit;
                }
                continue;
            }
            FolderNode folder = commitNode.getChildren();
            if (folder != null) {
                ProjectHolder found = folder.findFile(setting);
                if (found != null) {
                    return found;
                }
            }
            // A child that is not a file and yields no match as a folder still gets the leaf
            // check.
            SortedProjects leaf = commitNode.getRefInfo();
            if (leaf != null) {
                ProjectHolder result = leaf.findByOwner(setting);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    public NodeList findParent(CommitTreeNode node) {
        List list = getNodes();
        // Direct children are checked with contains, which uses equals, before any recursion; null
        // when node is nowhere in the tree.
        if (list.contains(node)) {
            return this;
        }
        for (CommitTreeNode commitNode : (List<CommitTreeNode>) list) {
            FolderNode folder = commitNode.getChildren();
            if (folder != null) {
                NodeList result = folder.findParent(node);
                if (result != null) {
                    return result;
                }
                continue;
            }
            SortedProjects leaf = commitNode.getRefInfo();
            if (leaf != null && leaf.getNodes().contains(node)) {
                return leaf;
            }
        }
        return null;
    }

    // persistence

    @Override
    public void visit(
        SettingsStore store)
        throws
            ToolException {
        super.visit(store);
        // The name is stored after the inherited state; the reader below keeps the current name
        // when the key is missing.
        store.setString("name", name);
    }

    @Override
    public void visit(
        SettingsReader reader)
        throws
            ToolException {
        super.visit(reader);
        name = reader.getString("name", name);
    }

}
