/*
 * Action that unstages files. It is enabled when the row selection has removed, added or modified
 * changes. Otherwise, when the context is not busy, the tree selection must hold tracked or
 * submodule-index entries and no missing ones. runUnstage either submits a confirmed tree
 * operation for the first selected location, or filters the row selection and unstages it
 * directly; both paths go through the context's work queue.
 */
package norterex;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class UnstageAction2 extends Action2 {

    private static final Set<ChangeStatus> unstageableStatuses;
    private static final Set<FileStatus3> unstageStatuses;

    static {
        unstageableStatuses = ChangeStatus.setOf(
            ChangeStatus.REMOVED,
            ChangeStatus.ADDED,
            ChangeStatus.MODIFIED);

        unstageStatuses = FileStatus3.of(
            FileStatus3.tracked,
            FileStatus3.submoduleModifiedIndex,
            FileStatus3.submoduleModifiedWtIndex);
    }

    final WindowBounds treeListener;

    public UnstageAction2(ActionContext3 state, WindowBounds listener) {
        super(state);
        this.treeListener = listener;
        state.addAndFire(this);
    }

    protected boolean isUnstageable(ActionContext3 state) {
        final State editableState = state.getRowSelection();

        // A matching row selection enables the action even while the context is busy; the busy
        // check only guards the tree-selection path.
        if (editableState.hasAnyOf(unstageableStatuses)) {
            return true;
        }

        if (state.isBusy()) {
            return false;
        }

        final ItemCollector collector = state.getTreeSelection();

        return
            collector.containsAny(unstageStatuses) &&
            collector.containsNone(Collections.singleton(FileStatus3.missing));
    }

    protected void runUnstage(ActionContext3 state) {
        // When the tree selection has a first location, that path is taken and the row selection
        // is not used.
        final RepositoryLocation location = state.getTreeSelection().firstSelection();
        // The same status set that drives enablement also filters which entries are actually
        // unstaged.
        final NodeMatcher filterStatusesToUnstage = new NodeMatcher(unstageableStatuses, null, false);
        final Callbacks callbacks = state.getWorkQueue();

        if (location != null) {
            final ConfirmedAction2 exec = new ConfirmedAction2(
                this,
                filterStatusesToUnstage,
                new TypeFilter2(FileStatus3.submoduleModifiedIndex),
                state,
                state,
                callbacks);
            // The confirmed action runs through a TaskRunner on the first selected location, and
            // the method returns so the row path is skipped.
            callbacks.submit(new TaskRunner(exec, location));
            return;
        }

        final Collection files = FileSnapshot.fromRepository(
            state.getRowSelection(), filterStatusesToUnstage).getPaths();
        unstage(files, callbacks);
    }

    final void unstage(Collection files, Callbacks callbacks) {
        // Queues an UnstageAction on the given files, with "Unstage" passed to the TextAppender.
        callbacks.handle(new UnstageAction(files), new TextAppender("Unstage"));
    }

    @Override
    protected void perform(Target data) {
        final ActionContext3 state = (ActionContext3) data;
        runUnstage(state);
    }

    @Override
    protected boolean isApplicable(Target data) {
        final ActionContext3 state = (ActionContext3) data;
        return isUnstageable(state);
    }

}
