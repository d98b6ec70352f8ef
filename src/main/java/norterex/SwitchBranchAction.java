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
    public SwitchBranchAction(ActionContext3 context, WindowBounds selection, TablePanel settings) {
        super(context);

        // Settings and bounds are required; the checks fail at construction.
        this.settings = Checks.notNull(settings);
        this.selection = Checks.notNull(selection);

        // The action registers with its context after its own fields are set.
        context.register(this);
    }

    //---------------------------------------------------
    // Implementation
    //---------------------------------------------------

    /**
     * The action is enabled only when the context has a commit.
     *
     * @see ActionContext3#getSelectedLocalNode
     */
    protected boolean hasCommit(ActionContext3 ctx) {
        return ctx.getSelectedLocalNode() != null;
    }

    /**
     * Shows a dialog for the settings then switch to the selected branch.
     */
    protected void performSwitch(ActionContext3 ctx) {

        // Only called while enabled, so the commit is not null here.
        Entry ref = ctx.getSelectedLocalNode();
        ParentWindow window = ctx.getCallbacks();
        Callbacks dispatcher = ctx.getWorkQueue();

        SwitchBranchAction3 dialog =
            new SwitchBranchAction3(ref.getRefStore(), dispatcher, this.settings, window);

        // The dialog reuses the last bounds the action was given.
        dialog.setWindowBounds(this.selection);

        // Cancelling the dialog dispatches nothing.
        if (!Dialogs.isConfirmed(dialog, window)) {
            return;
        }

        dispatcher.handle(
            new SwitchBranchCommand(ref.getRefStore(),
                dialog.getBranchName(),
                dialog.getPreviousBranchName(),
                dialog.isMergeChecked(),
                dialog.isDiscardChecked(),
                dialog.isChosenFlag()),
            new TextAppender("Switch Branch"));
    }

    @Override
    protected void perform(Target ctx) {
        this.performSwitch((ActionContext3)ctx);
    }

    @Override
    protected boolean isApplicable(Target ctx) {
        return hasCommit((ActionContext3)ctx);
    }
}
