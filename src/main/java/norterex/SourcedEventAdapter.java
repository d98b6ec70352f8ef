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
    protected void visitRefInfo(SortedProjects projects) {
        // Each project list met by the walk becomes the iterator's next element.
        setNext(projects);
    }
}
