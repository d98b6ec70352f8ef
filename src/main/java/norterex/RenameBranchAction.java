package norterex;

/**
 * Action to rename the selected branch.
 *
 */
final class RenameBranchAction extends ContextAction {
    /**
     * The view stack to display the rename dialog.
     */
    private final StringResolver dispatcher;

    /**
     * The repository to edit.
     */
    private final Entry repository;

    /**
     * The work queue.
     */
    private final OptionsPanel commandQueue;

    /**
     * The help topic.
     */
    private final ParentWindow helpTopic;

    /**
     * Create a new action.
     *
     * @param views     the view stack to display the rename dialog
     * @param service   the repository to edit
     * @param provider  the work queue
     * @param helpTopic the help topic
     * @param context   the action context
     */
    public RenameBranchAction(final StringResolver views, final Entry service, final OptionsPanel provider, final ParentWindow helpTopic, final Context2 context) {
        super(context);
        this.dispatcher = views;
        this.repository = service;
        this.commandQueue = provider;
        this.helpTopic = helpTopic;
        // The name goes through UiMessages.appendEllipsis, like the working-tree label.
        setName(UiMessages.appendEllipsis("Rename"));
        // Registration happens after every field is set.
        context.register(this);
    }

    /**
     * Return whether the selected node can be renamed.
     *
     * @param context the action context
     * @return <code>true</code> if a node is selected that may be renamed
     */
    protected boolean canRenameNode(final Context2 context) {
        // The selection must be a RefEntry, or the cast fails. No selection means the action is
        // not applicable.
        final RefEntry entry = (RefEntry) context.getSelectedItem();
        if (entry == null) {
            return false;
        }
        final Node node = entry.getRef();
        // A HeadState for which isForced is true cannot be renamed. Every other ref can.
        if (node instanceof HeadState) {
            return !((HeadState) node).isForced();
        }
        return true;
    }

    /**
     * Rename the node.
     *
     * @param context the action context
     */
    protected void rename(final Context2 context) {
        // There is no null check here; a selection is expected, as canRenameNode requires.
        final RefEntry entry = (RefEntry) context.getSelectedItem();
        final Node node = entry.getRef();
        final String newname = BranchRenameDialog.promptNewName(node.getSelectionModel().getShortName(), this.dispatcher, this.helpTopic);
        // A null name ends the action and queues nothing.
        if (newname == null) {
            return;
        }
        // The rename itself runs later from the command queue, not in this method.
        this.commandQueue.addOption(new RenameBranchCommand(this.repository, node, newname), "Rename Branch");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform(final Target context) {
        rename((Context2) context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isApplicable(final Target context) {
        return canRenameNode((Context2) context);
    }
}
