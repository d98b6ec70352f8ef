/*
 * Base for a ref node in a directory tree that derives three paths from its ref path and parent
 * directory. When a parent is given, the constructor requires it to have the ref's parent path,
 * ignoring case. The namespaced path joins the parent's namespaced ref with the ref's last name.
 * The qualified path joins the parent's local path with the given name. Without a parent, or when
 * the parent's prefix is null, both fall back to the ref path itself.
 */
package norterex;

import java.io.File;

abstract class TreeRef implements RepositoryContext5 {

    private final DirectoryNode parent;

    private final UnixPath ref;
    private final UnixPath namespacedRef;
    private final UnixPath qualifiedRef;

    public abstract Object getValue();

    protected TreeRef(DirectoryNode parent, UnixPath ref, String name) {
        Checks.check(parent == null || ref.getParentPath().getPath().toLowerCase().equals(parent.getRemoteInfo().getPath().toLowerCase()));

        this.parent = parent;
        this.ref = Checks.notNull(ref);
        UnixPath namespacedRefPrefix = parent != null ? parent.getNamespacedRef() : null;
        UnixPath namespacedRef = namespacedRefPrefix != null ? UnixPath.resolveString(namespacedRefPrefix, ref.getName()) : ref;
        // When the derived path equals ref, ref itself is kept, so both fields share one instance.
        this.namespacedRef = namespacedRef.equals(ref) ? ref : namespacedRef;

        UnixPath qualifiedRefPrefix = parent != null ? parent.getLocalInfo() : null;
        UnixPath qualifiedRef = qualifiedRefPrefix != null ? UnixPath.resolveString(qualifiedRefPrefix, name) : ref;
        this.qualifiedRef = qualifiedRef.equals(ref) ? ref : qualifiedRef;
    }

    /**
     * {@inheritDoc}
     */
    public final UnixPath getRemoteInfo() {
        return ref;
    }

    public final UnixPath getNamespacedRef() {
        return namespacedRef;
    }

    public UnixPath getLocalInfo() {
        return qualifiedRef;
    }

    public final File getDirectory() {
        // Resolves the plain ref path, not the namespaced or qualified one.
        return getHistory().resolveFile(ref);
    }

    public final DirectoryNode getParent() {
        return parent;
    }
}
