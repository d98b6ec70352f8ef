/*
 * Action that deletes selected files after the user confirms in a dialog. It registers itself with
 * its context, and isApplicable and perform cast the target to ActionContext3 and delegate to
 * isDiscardable and runDiscard. Both methods branch the same way: a non-empty row selection takes
 * priority, and otherwise the single selected tree node is used, with its files collected and
 * deleted.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class DiscardChangesAction extends Action2 {

    public DiscardChangesAction(ActionContext3 state) {
        super(state);
        state.register(this);
    }

    /**
     * With files selected, this is enabled only if none of them has MISSING status. Otherwise it
     * needs exactly one non-branch node that has no missing files.
     */
    protected boolean isDiscardable(ActionContext3 state) {
        final State editableState = state.getRowSelection();

        if (editableState.isNotEmpty()) {
            // When any row is selected, only the rows decide the result and the tree selection is
            // not consulted.
            return editableState.hasNoneOf(Collections.singleton(FileStatus2.MISSING));
        }

        final ItemCollector collector = state.getTreeSelection();

        return
            collector.hasSingleNode() &&
            collector.containsNone(Collections.singleton(FileStatus3.missing)) &&
            !(collector.singleNode() instanceof BranchNode);
    }

    protected void runDiscard(ActionContext3 state) {
        final State editableState = state.getRowSelection();

        // This mirrors the branching in isDiscardable, so the files deleted are the ones the
        // enablement check looked at.
        if (editableState.isNotEmpty()) {
            final Collection files = editableState.getFilteredItems();
            final String caption = DeleteMessages.getDeleteCaption();
            final String message = DeleteMessages.getConfirmMessage(files);
            final String hint = DeleteMessages.getRecoverWarning();

            // If the dialog is cancelled, the method returns without queuing any work.
            if (!Dialogs.confirm(caption, message, hint, DeleteMessages.getDeleteTitle(), true, state.getCallbacks())) {
                return;
            }

            final Callbacks callbacks = state.getWorkQueue();
            callbacks.handle(
                new FileDeleteOperation(files, false),
                new TextAppender(DeleteMessages.getDeleteButtonText()));
        }
        else {
            final ItemCollector collector = state.getTreeSelection();

            final String caption = DeleteMessages.getDeleteCaption();
            final String message = DeleteMessages.getRecursiveConfirmMessage(collector.singleNode());
            final String hint = DeleteMessages.getRecoverHint();

            if (!Dialogs.confirm(caption, message, hint, DeleteMessages.getDeleteTitle(), true, state.getCallbacks())) {
                return;
            }

            final ArrayList files = new ArrayList();
            // Unlike the row branch, the files here come from collectSelection on the tree node
            // rather than from getFilteredItems, and the confirmation message is the recursive
            // variant.
            collector.collectSelection(files);

            final Callbacks callbacks = state.getWorkQueue();
            callbacks.handle(
                new FileDeleteOperation(files, true),
                new TextAppender(DeleteMessages.getDeleteButtonText()));
        }
    }

    @Override
    protected void perform(Target data) {
        // The cast assumes the target is always an ActionContext3; any other type throws
        // ClassCastException.
        final ActionContext3 state = (ActionContext3) data;
        runDiscard(state);
    }

    @Override
    protected boolean isApplicable(Target data) {
        final ActionContext3 state = (ActionContext3) data;
        return isDiscardable(state);
    }

}
