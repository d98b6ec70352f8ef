/*
 * Revert action over an ActionContext3 target. It is applicable when the row selection holds
 * working-tree changes or the tree selection holds missing, tracked or submodule-modified entries.
 * A single selected tree node is handled in a background task; otherwise the selected rows are
 * reverted at once. revert gathers changed, staged and missing files plus index-modified
 * submodules, asks the user through RevertChangesDialog and queues a RevertTask for the chosen
 * files. tryAbortRebase and tryReset are keyed on the branch model's isForce and isAmend flags;
 * after confirmation they queue a rebase abort or a hard reset.
 */
package norterex;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class RevertAction extends Action2 {
    /**
     * Change states on the row selection; having any one of them makes the action applicable.
     */
    private static final Set changes = ChangeStatus.setOf(ChangeStatus.ADDED, ChangeStatus.CONFLICTED,
            ChangeStatus.MODIFIED, ChangeStatus.REMOVED);

    /**
     * File states tested with hasAllOf, not hasAnyOf, in canRevert; also used by the file filter
     * in performRevert.
     */
    private static final Set fileStatuses = FileStatus2.setOf(FileStatus2.MODIFIED, FileStatus2.AS_HEAD,
                    FileStatus2.MISSING);
    /**
     * Tree-entry states tested on the tree selection. The two submodule states also appear in the
     * directory filter and in revert.
     */
    private static final Set entryStatuses = FileStatus3.of(FileStatus3.missing, FileStatus3.tracked,
                    FileStatus3.submoduleModifiedIndex, FileStatus3.submoduleModifiedWtIndex);

    private final ResultProvider stateHelper;
    private final WindowBounds resolver;
    final RepositoryServices repository;

    public RevertAction(ActionContext3 context, RepositoryServices repository, ResultProvider factory,
            WindowBounds resolver) {
        super(context);
        this.repository = repository;
        this.stateHelper = factory;
        this.resolver = resolver;

        context.addListener(this);
    }

    /**
     * Row-selection changes enable the action even while the target is busy. Only the
     * tree-selection check is blocked by isBusy.
     */
    protected boolean canRevert(ActionContext3 target) {
        State state = target.getRowSelection();

        if (state.hasAnyOf(changes) || state.hasAllOf(fileStatuses)) {
            // IF working tree changes => revert
            return true;
        }

        if (target.isBusy()) {
            return false;
        }

        ItemCollector tree = target.getTreeSelection();
        return tree.containsAny(entryStatuses);
    }

    protected void performRevert(ActionContext3 target) {
        Callbacks responses = target.getWorkQueue();
        RefNode node = target.getTreeSelection().singleNode();

        // Both paths below share these filters: files by change and file status, directories by
        // the three submodule-modified states.
        final NodeMatcher fileNameFilter =
                new NodeMatcher(changes, fileStatuses, false);
        final TypeFilter2 dirFilter =
                new TypeFilter2(FileStatus3.submoduleModifiedIndex, FileStatus3.submoduleModifiedWt,
                                FileStatus3.submoduleModifiedWtIndex);

        if (node != null) {
            // IF a node is selected
            // THEN determine the changes in a background task
            Entry repositoryId = node.getHistory();
            RepositoryLocation location = new RepositoryLocation(repositoryId, node.getRemoteInfo());
            ConditionalAction backgroundTask =
                    new ConditionalAction(this, fileNameFilter, dirFilter, target, node, target, location, responses);
            // Returns right after submitting, so the working-tree revert below does not run for a
            // selected node.
            responses.submit(new TaskRunner(backgroundTask, location));
            return;
        }
        // Revert working tree
        FileSnapshot snapshot =
                FileSnapshot.fromRepository(target.getRowSelection(), fileNameFilter);
        revert(snapshot, responses, null, target.getCallbacks());
    }

    /**
     * Returns true only when a rebase abort was queued. It returns false for any other node type,
     * an unset isForce flag, or a declined dialog.
     */
    final boolean tryAbortRebase(RefNode node, ActionContext3 target,
            RepositoryLocation location) {
        if (node instanceof BranchNodeWrapper) {
            BranchNodeWrapper branchNode = (BranchNodeWrapper) node;
            if (branchNode.getModel().isForce()) {
                // IF we're in rebasing state
                // THEN do abort
                final String brief = "Do you want to abort the rebasing?";
                final String detail = "Your working tree is in 'rebasing' state. " +
                                "You may abort rebasing; if you just want to skip " +
                                "the current patch, use " + MenuLabels.getBranch() + "|" +
                                RebaseTexts.getTitle() + " instead.";
                boolean confirmed =
                                Dialogs.confirm(RevertStrings.getRevertTitle(), brief, detail,
                                                RevertStrings.abortRebaseText(), false, target.getCallbacks());
                if (!confirmed) {
                    // IF user canceled
                    // THEN abort
                    return false;
                }

                // The abort task gets a view that the ResultProvider builds for the same
                // repository.
                FileResolver2 repositoryHelper = location.getRepository();

                target.getWorkQueue().handle(new RebaseAbortTask(
                                repositoryHelper, stateHelper.createView(repositoryHelper)),
                                new TextAppender("Revert"));
                return true;
            }
        }
        return false;
    }

    /**
     * Same shape as tryAbortRebase but keyed on isAmend. On confirmation it queues a hard reset of
     * only this repository, using its commit settings.
     */
    final boolean tryReset(RefNode node, ActionContext3 target,
            RepositoryLocation location) {
        if (node instanceof BranchNodeWrapper) {
            BranchNodeWrapper branchNode = (BranchNodeWrapper) node;
            if (branchNode.getModel().isAmend()) {
                // IF we're in merging state
                // THEN offer a reset
                final String brief = "Do you want to reset your working tree?";
                final String detail = "Your working tree is in 'merging' state. " +
                                "You may reset it to get out of this state and " +
                                "freshly start over with the merge afterwards.";
                boolean confirmed =
                                Dialogs.confirm(RevertStrings.getRevertTitle(), brief, detail,
                                                RevertStrings.resetText(), false, target.getCallbacks());
                if (!confirmed) {
                    // IF user canceled
                    // THEN abort
                    return false;
                }

                Context repositoryHelper = location.getRepository();

                target.getWorkQueue().handle(
                                new ResetHardAction(Collections.singleton(repositoryHelper),
                                                repository.getCommitSettings(repositoryHelper)),
                                new TextAppender("Revert"));
                return true;
            }
        }
        return false;
    }

    /**
     * An empty snapshot only shows an information dialog. Otherwise any file not UNCHANGED goes
     * into files, and missing or staged files go into both sets, so one file can sit in both.
     */
    final void revert(FileSnapshot snapshot, Callbacks responses,
            CommitSettings callback, ParentWindow context) {
        if (snapshot.isEmpty()) {
            // IF nothing has changed
            // THEN only inform the user
            Dialogs.showDialog(RevertStrings.getRevertTitle(), "There is nothing to revert.",
                            "Neither staged files nor locally changed files were found.", context);
            return;
        }

        // Find files to be reverted
        Set stagedFiles = new HashSet();
        Set files = new HashSet();

        // - Files
        boolean anyStagedEntries = false;
        for (Iterator j = snapshot.getFiles().iterator(); j.hasNext();) {
            ProjectNodeSettings status =
                            (ProjectNodeSettings) j.next();
            if (status.getModel() != ChangeStatus.UNCHANGED) {
                // Revert all changed files
                files.add(status);
                // The flag is raised by any file not UNCHANGED, and below by index-modified
                // submodules. It alone decides whether the staged set survives.
                anyStagedEntries = true;
            }

            FileStatus2 workTreeStatus = status.getController();
            if (workTreeStatus == FileStatus2.MISSING || FileStatus2.isStaged(workTreeStatus)) {
                // Revert all missing and staged files
                stagedFiles.add(status);
                files.add(status);
            }
        }
        // - Submodules
        Set submodules = new HashSet();
        for (Iterator j = snapshot.getDirectories().iterator(); j.hasNext();) {
            TreeWrapper status =
                            (TreeWrapper) j.next();
            FileStatus3 workTreeStatus = status.getTreeState();
            // Only submodules with index changes are offered. A submoduleModifiedWt directory
            // passes the filter but is not added here.
            if (workTreeStatus == FileStatus3.submoduleModifiedIndex ||
                            workTreeStatus == FileStatus3.submoduleModifiedWtIndex) {
                // IF the index state of the submodule was changed
                // THEN add
                submodules.add(status);
                anyStagedEntries = true;
            }
        }
        // Example: a snapshot with one MISSING file whose change status is UNCHANGED puts it in
        // both sets. The flag stays false, though, so the staged set is cleared and the dialog's
        // first snapshot is empty.
        if (!anyStagedEntries) {
            stagedFiles.clear();
        }

        // The first snapshot holds the staged files with no directories; the second holds all
        // files plus the submodules.
        RevertChangesDialog dialog =
                new RevertChangesDialog(new FileSnapshot(stagedFiles,
                        Collections.emptyList()), new FileSnapshot(files, submodules));
        dialog.setWindowBounds(this.resolver);
        // Cancelling ends here with nothing queued.
        if (!Dialogs.isConfirmed(dialog, context)) {
            return;
        }

        Set selectedFiles = dialog.getSelectedFiles();
        boolean toIndex = dialog.isRevertToIndex();

        // The task receives only the dialog's selected files, its revert-to-index choice and the
        // caller's CommitSettings, which is null on the row-selection path.
        RevertTask task = new RevertTask(selectedFiles, toIndex, callback);
        responses.handle(task, new TextAppender("Revert"));
    }

    @Override
    protected void perform(Target target) {
        // The target must be an ActionContext3, or the cast throws ClassCastException;
        // isApplicable below casts the same way.
        ActionContext3 model = (ActionContext3) target;
        performRevert(model);
    }

    @Override
    protected boolean isApplicable(Target model) {
        return canRevert((ActionContext3) model);
    }
}
