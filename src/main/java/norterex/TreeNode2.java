package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Node of a commit graph, linked to parents and children in both directions.
 */
public final class TreeNode2 extends EmptyHolder {
    private final ObjectIdKey entry;
    private final List children = new ArrayList();
    private final List parents = new ArrayList();
    /**
     * The refs (GitRef) that point at this commit, in the order they were added.
     */
    private final List refs = new ArrayList();

    private CommitDetails status;
    private List sortedChildren;
    /**
     * -1 until a depth is set.
     */
    private int depth = -1;

    public TreeNode2(ObjectIdKey entry) {
        this.entry = entry;
        // Starts empty so getSortedChildren works before any sort.
        sortedChildren = Collections.emptyList();
    }

    @Override
    public String toString() {
        return entry.getName() + " [" + depth + "]";
    }

    public List getParents() {
        return Collections.unmodifiableList(parents);
    }

    public List getChildren() {
        return Collections.unmodifiableList(children);
    }

    /**
     * @return Returns the status or null if no status set.
     */
    public CommitDetails getStatus() {
        return status;
    }

    /**
     * @return true if the status of this node is set and valid
     */
    public boolean hasStatus() {
        // A status that is set but invalid counts as none.
        return status != null && status.isValid();
    }

    /**
     * @param status The status to set.
     */
    void setStatus(CommitDetails status) {
        this.status = status;
    }

    /**
     * @return the sortedChildren
     */
    public List getSortedChildren() {
        return Collections.unmodifiableList(sortedChildren);
    }

    /**
     * @param sortedChildren the sortedChildren to set
     */
    void setSortedChildren(List sortedChildren) {
        // Copies the list, so later changes by the caller do not affect the node.
        this.sortedChildren = new ArrayList(sortedChildren);
    }

    /**
     * @return Returns the depth.
     */
    public int getDepth() {
        return depth;
    }

    /**
     * @param longestPathDepth The longestPathDepth to set.
     */
    public void setDepth(int longestPathDepth) {
        this.depth = longestPathDepth;
    }

    public ObjectIdKey getEntry() {
        return entry;
    }

    public List getRefs() {
        return Collections.unmodifiableList(refs);
    }

    void addRef(GitRef ref) {
        if (!refs.contains(ref)) {
            refs.add(Checks.notNull(ref));
        }
    }

    /**
     * Links this node to the given parent node.
     *
     * @param parentNode The parent to add
     */
    public final void addParent(TreeNode2 parentNode) {
        // Link both directions, avoiding duplicates
        if (!parents.contains(parentNode)) {
            parents.add(parentNode);
        }

        if (!parentNode.children.contains(this)) {
            parentNode.children.add(this);
        }
    }
}
