/*
 * Revert command for the working tree or for a selected ref node. canRevert enables it when the
 * state holds any listed change or file status, or, when the context is not busy, when the tree
 * state holds a listed entry status. performRevert schedules a ConditionalAction background task
 * for a selected node. Otherwise it builds a working-tree FileSnapshot and calls revert, which
 * sorts files and submodules into sets, shows a RevertChangesDialog and submits a RevertTask for
 * the chosen files. tryAbortRebase and tryReset handle a branch node in rebasing or merging state:
 * each asks the user to confirm and then submits an abort or a hard reset.
 */
package norterex;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class RevertAction extends Action2 {
    /**
     * Change statuses that make a file revertable; used both to enable the action and, through
     * NodeMatcher, to pick files.
     */
    private static final Set changes = ChangeStatus.setOf(ChangeStatus.ADDED, ChangeStatus.CONFLICTED,
            ChangeStatus.MODIFIED, ChangeStatus.REMOVED);

    /**
     * Working-tree file statuses that also count as revertable.
     */
    private static final Set fileStatuses = FileStatus2.setOf(FileStatus2.MODIFIED, FileStatus2.AS_HEAD,
                    FileStatus2.MISSING);
    /**
     * Tree entry statuses, consulted only when no working-tree change is found and the context is
     * not busy.
     */
    private static final Set entryStatuses = FileStatus3.of(FileStatus3.missing, FileStatus3.tracked,
                    FileStatus3.submoduleModifiedIndex, FileStatus3.submoduleModifiedWtIndex);

    private final ResultProvider stateHelper;
    private final WindowBounds resolver;
    final Context repository;

    public RevertAction(ActionContext3 context, Context repository, ResultProvider factory,
            WindowBounds resolver) {
        super(context);
        this.repository = repository;
        this.stateHelper = factory;
        this.resolver = resolver;

        // Registers with the context so the action hears about the context's changes from
        // construction on.
        context.addListener(this);
    }

    protected boolean canRevert(ActionContext3 target) {
        State state = target.getState();

        if (state.containsAnyChange(changes) || state.containsAnyFileStatus(fileStatuses)) {
            // IF working tree changes => revert
            return true;
        }

        // Busy is checked only after the state checks, so working-tree changes enable the action
        // even while the context is busy; only the tree-based case is suppressed.
        if (target.isBusy()) {
            return false;
        }

        RepoTree tree = target.getTreeState();
        return tree.containsAny(entryStatuses);
    }

    protected void performRevert(ActionContext3 target) {
        Callbacks responses = target.getCallbacks();
        RefNode node = target.getTreeState().getSelectedNode();

        // Matches files whose change status or file status is in the sets above.
        final NodeMatcher fileNameFilter =
                new NodeMatcher(changes, fileStatuses, false);
        // Selects submodules whose status is one of three submodule-modified values; this set
        // includes submoduleModifiedWt, which entryStatuses does not.
        final TypeFilter2 dirFilter =
                new TypeFilter2(FileStatus3.submoduleModifiedIndex, FileStatus3.submoduleModifiedWt,
                                FileStatus3.submoduleModifiedWtIndex);

        if (node != null) {
            // IF a node is selected
            // THEN determine the changes in a background task
            Identifier repositoryId = node.getRepositoryId();
            // The location pairs the repository id with the selected ref and goes both to the
            // background task and to its TaskRunner.
            RepositoryLocation location = new RepositoryLocation(repositoryId, node.getRef());
            ConditionalAction backgroundTask =
                    new ConditionalAction(this, fileNameFilter, dirFilter, target, node, target, location, responses);
            // Returns right after scheduling, so the working-tree snapshot below is built only
            // when no node is selected.
            responses.schedule(new TaskRunner(backgroundTask, location));
            return;
        }
        // Revert working tree
        FileSnapshot snapshot =
                FileSnapshot.fromRepository(target.getState(), fileNameFilter);
        // The working-tree path passes no completion callback.
        revert(snapshot, responses, null, target.getParentWindow());
    }

    final boolean tryAbortRebase(RefNode node, ActionContext3 target,
            RepositoryLocation location) {
        // Only a BranchNodeWrapper carries a repository state here; any other node returns false
        // without asking the user.
        if (node instanceof BranchNodeWrapper) {
            BranchNodeWrapper branchNode = (BranchNodeWrapper) node;
            if (branchNode.getRepositoryState().isRebasing()) {
                // IF we're in rebasing state
                // THEN do abort
                final String brief = "Do you want to abort the rebasing?";
                final String detail = "Your working tree is in 'rebasing' state. " +
                                "You may abort rebasing; if you just want to skip " +
                                "the current patch, use " + MenuLabels.getBranch() + "|" +
                                RebaseTexts.getTitle() + " instead.";
                boolean confirmed =
                                Dialogs.confirm(CommonTexts.getTitle(), brief, detail,
                                                CommonTexts.getAbortRebaseButton(), false, target.getParentWindow());
                if (!confirmed) {
                    // IF user canceled
                    // THEN abort
                    return false;
                }

                FileResolver2 repositoryHelper = location.getRepository();

                // The RebaseAbortTask gets the repository and the state result that stateHelper
                // provides for it; true is returned right after submit, whatever the task's
                // outcome.
                target.getCallbacks().submit(new RebaseAbortTask(
                                repositoryHelper, stateHelper.forRepository(repositoryHelper)),
                                new TextAppender("Revert"));
                // A declined dialog and a node that is not rebasing both return false, so a caller
                // cannot tell these cases apart.
                return true;
            }
        }
        return false;
    }

    final boolean tryReset(RefNode node, ActionContext3 target,
            RepositoryLocation location) {
        if (node instanceof BranchNodeWrapper) {
            BranchNodeWrapper branchNode = (BranchNodeWrapper) node;
            // Same flow as tryAbortRebase but for the merging state, submitting a hard reset
            // instead of a rebase abort.
            if (branchNode.getRepositoryState().isMerging()) {
                // IF we're in merging state
                // THEN offer a reset
                final String brief = "Do you want to reset your working tree?";
                final String detail = "Your working tree is in 'merging' state. " +
                                "You may reset it to get out of this state and " +
                                "freshly start over with the merge afterwards.";
                boolean confirmed =
                                Dialogs.confirm(CommonTexts.getTitle(), brief, detail,
                                                CommonTexts.getResetButton(), false, target.getParentWindow());
                if (!confirmed) {
                    // IF user canceled
                    // THEN abort
                    return false;
                }

                FileResolver2 repositoryHelper = location.getRepository();

                // ResetHardAction receives a one-element set holding only this repository, plus a
                // result taken from the Context given to the constructor.
                target.getCallbacks().submit(
                                new ResetHardAction(Collections.singleton(repositoryHelper),
                                                repository.resultFor(repositoryHelper)),
                                new TextAppender("Revert"));
                return true;
            }
        }
        return false;
    }

    final void revert(FileSnapshot snapshot, Callbacks responses,
            CompletionCallback callback, ParentWindow context) {
        if (snapshot.isEmpty()) {
            // IF nothing has changed
            // THEN only inform the user
            Dialogs.showInfo(CommonTexts.getTitle(), "There is nothing to revert.",
                            "Neither staged files nor locally changed files were found.", context);
            return;
        }

        // Find files to be reverted
        Set stagedFiles = new HashSet();
        // stagedFiles feeds the dialog's first snapshot and files, together with submodules, feeds
        // the second, so a staged file appears in both.
        Set files = new HashSet();

        // - Files
        boolean anyStagedEntries = false;
        // A file with any change status other than UNCHANGED goes into files and sets
        // anyStagedEntries, even when its working-tree status is clean.
        for (Iterator j = snapshot.getFiles().iterator(); j.hasNext();) {
            FileEntry status =
                            (FileEntry) j.next();
            if (status.getChangeStatus() != ChangeStatus.UNCHANGED) {
                // Revert all changed files
                files.add(status);
                anyStagedEntries = true;
            }

            FileStatus2 workTreeStatus = status.getFileStatus();
            // Missing or staged working-tree files go into both sets; a file that is MODIFIED and
            // MISSING is added to files twice, the HashSet keeps one copy, and it also lands in
            // stagedFiles.
            if (workTreeStatus == FileStatus2.MISSING || FileStatus2.isStaged(workTreeStatus)) {
                // Revert all missing and staged files
                stagedFiles.add(status);
                files.add(status);
            }
        }
        // - Submodules
        Set submodules = new HashSet();
        for (Iterator j = snapshot.getSubmodules().iterator(); j.hasNext();) {
            TreeWrapper status =
                            (TreeWrapper) j.next();
            FileStatus3 workTreeStatus = status.getStatus();
            if (workTreeStatus == FileStatus3.submoduleModifiedIndex ||
                            workTreeStatus == FileStatus3.submoduleModifiedWtIndex) {
                // IF the index state of the submodule was changed
                // THEN add
                submodules.add(status);
                anyStagedEntries = true;
            }
        }
        // With no index change on any file or submodule the staged set is emptied; for example, a
        // file that is UNCHANGED and MISSING then stays only in the revertable set.
        if (!anyStagedEntries) {
            stagedFiles.clear();
        }

        // The dialog gets the staged files without submodules and all revertable files with
        // submodules; it decides the final selection and whether to revert to the index.
        RevertChangesDialog dialog =
                new RevertChangesDialog(new FileSnapshot(stagedFiles,
                        Collections.emptyList()), new FileSnapshot(files, submodules));
        dialog.setResolver(this.resolver);
        // Cancelling the dialog ends the revert without submitting anything.
        if (!Dialogs.isConfirmed(dialog, context)) {
            return;
        }

        Set selectedFiles = dialog.getSelectedFiles();
        boolean toIndex = dialog.isRevertToIndex();

        // The task receives only the files chosen in the dialog, plus the callback, which is null
        // on the working-tree path.
        RevertTask task = new RevertTask(selectedFiles, toIndex, callback);
        responses.submit(task, new TextAppender("Revert"));
    }

    @Override
    protected void perform(Target target) {
        // Both overrides cast the generic target to ActionContext3, so a target of any other type
        // throws ClassCastException.
        ActionContext3 model = (ActionContext3) target;
        performRevert(model);
    }

    @Override
    protected boolean canPerform(Target model) {
        return canRevert((ActionContext3) model);
    }
}
