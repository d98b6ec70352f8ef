package norterex;

/**
 * Action to switch branches.
 */
public final class SwitchBranchAction extends ContextAction {


    //---------------------------------------------------
    // Members
    //---------------------------------------------------

    /**
     * The last selected bounds to reuse.
     */
    private final WindowBounds selection;

    /**
     * The settings passed to the dialog.
     */
    private final TablePanel settings;


    //---------------------------------------------------
    // Constructor
    //---------------------------------------------------

    /**
     * Creates a new instance.
     *
     * @param settings the settings passed to the dialog
     * @param selection the last selected bounds to reuse
     */
    public SwitchBranchAction(RepositoryActionContext context, WindowBounds selection, TablePanel settings) {
        super(context);

        // Settings and bounds are required; the checks fail at construction.
        this.settings = (TablePanel)Checks.notNull(settings);
        this.selection = (WindowBounds)Checks.notNull(selection);

        // The action registers with its context after its own fields are set.
        context.register(this);
    }

    //---------------------------------------------------
    // Implementation
    //---------------------------------------------------

    /**
     * The action is enabled only when the context has a commit.
     *
     * @see RepositoryActionContext#getCommit
     */
    protected boolean hasCommit(RepositoryActionContext ctx) {
        return ctx.getCommit() != null;
    }

    /**
     * Shows a dialog for the settings then switch to the selected branch.
     */
    protected void performSwitch(RepositoryActionContext ctx) {

        // Only called while enabled, so the commit is not null here.
        RefInfo ref = ctx.getCommit();
        ParentWindow window = ctx.getContentContext();
        Callbacks dispatcher = ctx.getCallbacks();

        BranchSwitchOptions dialog =
            new BranchSwitchOptions(ref.getRefName(), dispatcher, this.settings, window);

        // The dialog reuses the last bounds the action was given.
        dialog.setBounds(this.selection);

        // Cancelling the dialog dispatches nothing.
        if (!Dialogs.isConfirmed(dialog, window)) {
            return;
        }

        dispatcher.dispatch(
            new SwitchBranchCommand(ref.getRefName(),
                dialog.getRemoteBranch(),
                dialog.isMergeTracking(),
                dialog.isForce(),
                dialog.isUnused(),
                dialog.getTrackingHint()),
            new TextAppender("Switch Branch"));
    }

    @Override
    protected void perform(Target ctx) {
        this.performSwitch((RepositoryActionContext)ctx);
    }

    @Override
    protected boolean isEnabledFor(Target ctx) {
        return hasCommit((RepositoryActionContext)ctx);
    }
}
