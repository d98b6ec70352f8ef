package norterex;

/**
 * Loads the graph in the background and passes it on to the UI thread.
 */
class OpenBranchTask extends CommandRunner2 {
    final boolean fetch;
    final ReferenceTree context;

    /**
     * Creates new task.
     *
     * @param tree   the tree to load the graph for
     * @param window the window context
     * @param fetch  passed on when loading the graph
     */
    OpenBranchTask(ReferenceTree tree, ParentWindow window, final boolean fetch) {
        super(window);
        this.context = tree;
        this.fetch = fetch;
    }

    @Override
    protected void doExecute(Request request, Monitor monitor) throws FeatureException {
        // The graph is loaded on the calling background thread; only the result is passed on to
        // the UI thread.
        final GraphNodeList nodes = this.context.context.getPaths().load(this.context.repository, this.fetch);
        EdtUtil.runOnEdt(new LoadRefTask(this, nodes));
    }
}
