package norterex;

/**
 * Names a tree: by an explicit revision, by a ref whose commit gives the tree, or by a path. NONE
 * and UNSET name no tree at all.
 */
public final class TreeSpec {

    public static final TreeSpec NONE = new TreeSpec("none", null, null, null);
    public static final TreeSpec UNSET = new TreeSpec("unset", null, null, null);

    private final String name;
    private final ObjectIdKey revision;
    private final GitRef ref;
    private final UnixPath path;

    public static TreeSpec forRevision(ObjectIdKey revision) {
        Checks.notNull(revision);
        return new TreeSpec(revision.getName(), revision, null, null);
    }

    public static TreeSpec forRef(GitRef ref) {
        Checks.notNull(ref);
        return new TreeSpec(ref.getFullName(), null, ref, null);
    }

    public static TreeSpec forPath(UnixPath path) {
        Checks.notNull(path);
        return new TreeSpec(path.getPath(), null, null, path);
    }

    private TreeSpec(String name, ObjectIdKey revision, GitRef ref, UnixPath path) {
        this.name = name;
        this.revision = revision;
        this.ref = ref;
        this.path = path;
    }

    /**
     * The commit whose tree is meant, or null.
     */
    public ObjectIdKey getRevision() {
        return revision;
    }

    /**
     * The ref whose commit's tree is meant, or null.
     */
    public GitRef getRef() {
        return ref;
    }

    public UnixPath getPath() {
        return path;
    }

    @Override
    public String toString() {
        return name;
    }
}
