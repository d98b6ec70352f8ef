package norterex;

import org.eclipse.jgit.lib.ObjectId;

/**
 * The git tree object that a tree spec resolved to, together with that spec.
 */
public final class GitTree {

    private final ObjectIdKey id;
    private final TreeSpec spec;

    public GitTree(ObjectId treeId, TreeSpec spec) {
        this.id = new ObjectIdKey((ObjectId) Checks.notNull(treeId));
        this.spec = Checks.notNull(spec);
    }

    /**
     * The id of the tree object.
     */
    public ObjectIdKey getId() {
        return id;
    }

    public TreeSpec getSpec() {
        return spec;
    }

    @Override
    public String toString() {
        return spec + " (" + id.getName() + ")";
    }
}
