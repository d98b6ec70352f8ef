package norterex;

/**
 * Adapter that remembers the folder that owns it.
 */
class SourcedEventAdapter extends CommitRefCollector {
    final FolderNode source;

    SourcedEventAdapter(FolderNode owner, CommitTreeNode sink) {
        super(sink);
        source = owner;
    }

    @Override
    protected void visitSortedProjects(SortedProjects projects) {
        // The cast selects the Object overload, so the call does not dispatch back to this
        // override.
        visit((Object) projects);
    }
}
