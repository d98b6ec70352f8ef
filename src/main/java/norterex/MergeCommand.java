/*
 * Provides a merge action that is applicable only when exactly one local node is selected. Running
 * it opens a merge dialog for that node and, if the user confirms, queues a merge operation.
 */
package norterex;

import java.util.Collections;

/**
 * An action that merges the single selected node.
 */
public final class MergeCommand extends Action2 {
    private final ServiceProvider options;
    private final TreeContext repository;

    /**
     * Registers itself with the context right after construction.
     */
    public MergeCommand(ActionContext3 context,ServiceProvider options,TreeContext repository) {
        super(context);
        this.options=options;
        this.repository=repository;
        context.addAction(this);
    }

    protected boolean isMergeable(ActionContext3 context) {
        return context.getSelectedLocalNodes().size()==1;
    }

    /**
     * The event is cast to ActionContext3, so other Target types fail here.
     */
    protected void perform(Target event) {
        performMerge((ActionContext3)event);
    }

    protected boolean isApplicable(Target event) {
        return isMergeable((ActionContext3)event);
    }

    protected void performMerge(ActionContext3 context) {
        Entry target=context.getSelectedLocalNode();
        ParentWindow window=context.getCallbacks();

        // The dialog gets the node's reference store and a service created for that node.
        MergeChangesDialog dialog=new MergeChangesDialog(target.getRefStore(),repository,options.createService(target),window);
        dialog.setWindowBounds(options.getHandler());
        // A dialog that is not confirmed ends the action with nothing queued.
        if (!Dialogs.isConfirmed(dialog,window)) {
            return;
        }

        RepositoryUrl source=dialog.createMergeSource();
        boolean squash=dialog.isSquash();
        boolean fastForward=dialog.isFastForward();
        // The merge covers only the selected node, and its output goes to an appender labelled
        // "Merge".
        context.getWorkQueue().handle(new MergeOperation(Collections.singleton(target),source,fastForward,squash),new TextAppender("Merge"));
    }
}
