/*
 * Decides when the commit command is enabled and, when run, sends the selection down one of three
 * paths: repositories flagged by isMerging, a single tree location, or a snapshot of the row
 * selection. The merging and tree paths submit a compare task to the work queue that carries this
 * handler, the commit filter and a submodule filter. The row path calls commitChanges directly.
 * commitChanges and commitSelected each build a change set, show a CommitPanel2 dialog and, once
 * it is confirmed, hand a commit task wrapped by PackMaintenanceWrapper to the callbacks.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements the 'Commit' command.
 */
public final class CommitHandler extends Action2 {

	/**
	 * Index-side statuses: a row selection holding any of them enables the command, and
	 * filterForCommit keeps only files whose model is one of them.
	 */
	private static final Set excludedStatuses = ChangeStatus.setOf(ChangeStatus.REMOVED, ChangeStatus.ADDED,
		ChangeStatus.MODIFIED);

	/**
	 * Worktree statuses; the selection qualifies for commit if any of these is present
	 * (State.hasAllOf reads ChangeIndex.containsAnyWorktree).
	 */
	private static final Set unsafeStatuses = FileStatus2.setOf(FileStatus2.UNTRACKED, FileStatus2.MODIFIED,
		FileStatus2.AS_HEAD, FileStatus2.MISSING);

	/**
	 * Applied to every commit dialog through setWindowBounds.
	 */
	private final WindowBounds options;
	private final RepositoryServices repository;
	private final TreeContext changeSource;

	/**
	 * @param actionBinder registers for selection changes
	 */
	public CommitHandler(ActionContext3 actionBinder, RepositoryServices repository, TreeContext treeListener, WindowBounds options) {
		super(actionBinder);
		this.repository = repository;
		this.changeSource = treeListener;
		// Only options goes through Checks.notNull; repository and changeSource are stored as
		// given.
		this.options = Checks.notNull(options);
		actionBinder.register(this);
	}

	protected boolean isCommitAllowed(ActionContext3 context) {
		// A tree selection takes precedence: with a first selected location, the statuses are
		// ignored and only the busy flag decides.
		if (context.getTreeSelection().firstSelection() != null) {
			return !context.isBusy();
		}

		State state = context.getRowSelection();
		return state.hasAnyOf(excludedStatuses) || state.hasAllOf(unsafeStatuses);
	}

	protected void commit(ActionContext3 context) {
		ParentWindow contentContext = context.getCallbacks();
		Callbacks callbacks = context.getWorkQueue();
		// The merging check runs first, and when it reports the case handled nothing else happens,
		// including after the user declines.
		if (handleMerging(context, callbacks, contentContext)) {
			return;
		}
		RepositoryLocation location = context.getTreeSelection().firstSelection();
		if (location != null) {
			ItemFilter filter = createFilter();
			callbacks.submit(new TaskRunner(
				new SingleFileCompareTask(this, createCommitFilter(), filter, context, location, callbacks,
					contentContext), location));
		} else {
			// The collector flags special cases while the snapshot is built; the commit is
			// abandoned only when it also reports unfiltered, otherwise it continues after the
			// dialog.
			SpecialCaseFilter collector = new SpecialCaseFilter(this);
			FileSnapshot snapshot = FileSnapshot.fromRepository(context.getRowSelection(), collector);
			if (collector.sawSpecialCase) {
				String content = "Local existing files marked for removal have to be committed as staged changes from " +
					"the working tree root.";
				Dialogs.showDebugDialog(CommitStrings.getCommitLabel(), content,
					"Git does not allow to commit them individually.", contentContext);
				if (collector.unfiltered)
					return;
			}
			// With invert false, commitChanges uses an empty diff, so the dialog works from this
			// snapshot alone.
			commitChanges(snapshot, false, false, callbacks, contentContext);
		}
	}

	final void commitChanges(FileSnapshot initialSelection, boolean stage, boolean invert, Callbacks callbacks,
		ParentWindow contentContext) {
		FileSnapshot diff = invert ? filterForCommit(initialSelection) : new FileSnapshot(Collections.emptyList(),
			Collections.emptyList());
		// The command stops only when both snapshots are empty; either one alone is enough to open
		// the dialog.
		if (diff.isEmpty() && initialSelection.isEmpty()) {
			String content = "Neither staged files nor locally changed files were found.";
			Dialogs.showDialog2(CommitStrings.getCommitLabel(), "There is nothing to commit.", content,
				contentContext);
			return;
		}
		initialSelection = chooseChangeSet(initialSelection, diff);
		// Repositories from both snapshots go into one set so that duplicates collapse. A
		// dedicated settings object is requested only when exactly one repository remains; zero or
		// several pass null.
		Set locations = new HashSet();
		locations.addAll(RepositoryLocation.toRepositories(initialSelection.getPaths()));
		locations.addAll(RepositoryLocation.toRepositories(diff.getPaths()));
		CommitSettings commitMessageHolder = repository.getCommitSettings(locations.size() == 1 ?
			(Context) locations.iterator().next() : null);
		CommitPanel2 form = new CommitPanel2(diff, initialSelection, stage, false, commitMessageHolder,
			repository.getFileStore(), changeSource, contentContext);
		form.setWindowBounds(options);
		if (!Dialogs.isConfirmed(form, contentContext)) {
			return;
		}
		// Selected local changes are committed file by file through StageAndCommitTask; otherwise
		// the selection is reduced to its repositories for a CommitAction with stageAll false.
		if (form.isLocalChangesSelected()) {
			Set files = form.getSelectedFiles();
			callbacks.handle(
				PackMaintenanceWrapper.wrap(new StageAndCommitTask(files, form.getCommitMessage(), commitMessageHolder, form.isAmendChecked()),
					RepositoryLocation.toRepositories(files), repository),
				new TextAppender("Commit"));
		} else {
			Set files = RepositoryLocation.toRepositories(form.getSelectedFiles());
			callbacks.handle(
				PackMaintenanceWrapper
					.wrap(new CommitAction(files, form.getCommitMessage(), false, form.isAmendChecked(), commitMessageHolder), files,
						repository),
				new TextAppender("Commit"));
		}
	}

	/**
	 * Returns true, if merging is handled (or skipped), false otherwise.
	 */
	private boolean handleMerging(ActionContext3 context, Callbacks callbacks, ParentWindow contentContext) {
		Set repositories = context.getSelectedLocalNodes();
		if (!isMerging(repositories)) {
			return false;
		}
		// Several repositories in this state are refused outright rather than committed one after
		// another.
		if (repositories.size() > 1) {
			String content = "Please perform individual commits for repositories in 'merging' state.";
			Dialogs.showDebugDialog("Commit", "Can't commit to multiple repositories in 'merging' state.", content,
				contentContext);
			return true;
		}
		RepositoryLocation location = context.getTreeSelection().firstSelection();
		// Selecting a repository root already means committing everything, so confirmation is
		// asked only for no selection or a non-root location.
		if (location == null || !location.getLocation().isRoot()) {
			boolean ok = Dialogs.confirm("Commit", "Do you want to proceed with committing all changes?",
				"The repository is in 'merging' state, hence all staged changes have to be committed at once.",
				"Commit",
				false,
				contentContext);
			if (!ok) {
				return true;
			}
		}
		// Exactly one repository remains here, because isMerging returned true and sizes above one
		// were rejected.
		Context root = (Context) repositories.iterator().next();
		ItemFilter filter = createFilter();
		callbacks.submit(new TaskRunner(
			new SetCompareTask(this, createCommitFilter(), filter, context, repositories, callbacks,
				contentContext),
			new RepositoryLocation(root, UnixPath.ROOT)));
		return true;
	}

	/**
	 * Unlike commitChanges, this always filters the snapshot. Whether local changes are staged
	 * comes from the dialog's choice, and commit settings are per repository only when
	 * Entry.singleOrNull finds a single entry.
	 */
	final void commitSelected(FileSnapshot initial, Set files, Callbacks callbacks, ParentWindow contentContext) {
		FileSnapshot diff = filterForCommit(initial);
		FileSnapshot initialSelection = chooseChangeSet(initial, diff);
		CommitSettings messageHolder = repository.getCommitSettings(Entry.singleOrNull(files));
		CommitPanel2 dialog = new CommitPanel2(diff, initialSelection, true, true,
			messageHolder, repository.getFileStore(), changeSource, contentContext);
		dialog.setWindowBounds(options);
		if (!Dialogs.isConfirmed(dialog, contentContext)) {
			return;
		}
		String message = dialog.getCommitMessage();
		boolean stageAll = dialog.isLocalChangesSelected();
		boolean amend = dialog.isAmendChecked();
		callbacks.handle(PackMaintenanceWrapper.wrap(
			new CommitAction(files, message, stageAll, amend, messageHolder), files, repository),
			new TextAppender("Commit"));
	}

	/**
	 * Copies only the index-side part. Files whose model is in excludedStatuses are recreated with
	 * AS_INDEX, and directories in one of the two index submodule states are recreated unchanged;
	 * everything else is dropped.
	 */
	private static FileSnapshot filterForCommit(FileSnapshot initialSelection) {
		List files = new ArrayList();
		for (Object initialSelection1 : initialSelection.getFiles()) {
			ProjectNodeSettings file = (ProjectNodeSettings) initialSelection1;
			if (excludedStatuses.contains(file.getModel())) {
				NoOpHooks.onStart();
				files.add(new ProjectNodeSettings(file.getJob(), file.getModel(), FileStatus2.AS_INDEX));
			}
		}
		List directories = new ArrayList();
		for (Object initialSelection2 : initialSelection.getDirectories()) {
			TreeWrapper directory = (TreeWrapper) initialSelection2;
			if (directory.getTreeState() == FileStatus3.submoduleModifiedIndex ||
				directory.getTreeState() == FileStatus3.submoduleModifiedWtIndex) {
				directories.add(new TreeWrapper(directory.getJob(), directory.getTreeState()));
			}
		}
		return new FileSnapshot(files, directories);
	}

	/**
	 * Compares path sets, ignoring order and duplicates. For example, if initial has paths a and b
	 * and filtering kept only a, initial is returned. The shared empty snapshot comes back only
	 * when the paths match, every file is clean by FileStatus2.isClean and no directory is
	 * submoduleModifiedIndex.
	 */
	private static FileSnapshot chooseChangeSet(FileSnapshot initial, FileSnapshot filtered) {
		if (!new HashSet(initial.getPaths()).equals(new HashSet(filtered.getPaths()))) {
			/*
				There is at least one locally changed file.
				Choose the initial content.
			 */
			return initial;
		}
		for (Object initial1 : initial.getFiles()) {
			ProjectNodeSettings statusEntry = (ProjectNodeSettings) initial1;
			// if a file has an unprocessed change choose the initial state.
			if (!FileStatus2.isClean(statusEntry.getController())) {
				return initial;
			}
		}
		for (Object initial2 : initial.getDirectories()) {
			TreeWrapper wrapper = (TreeWrapper) initial2;
			// if a submodule has an unprocessed change choose the initial state.
			if (wrapper.getTreeState() == FileStatus3.submoduleModifiedIndex) {
				return initial;
			}
		}
		return FileSnapshot.empty;
	}

	static NodeMatcher createCommitFilter() {
		return new NodeMatcher(excludedStatuses, unsafeStatuses, false);
	}

	/**
	 * Matches the three modified-submodule states, index, worktree, and both.
	 */
	private static ItemFilter createFilter() {
		return new TypeFilter2(FileStatus3.submoduleModifiedIndex, FileStatus3.submoduleModifiedWt,
			FileStatus3.submoduleModifiedWtIndex);
	}

	/**
	 * Returns true as soon as any repository's state model reports isAmend; an empty set gives
	 * false.
	 */
	private static boolean isMerging(Set repositories) {
		for (Object repository : repositories) {
			Entry commit = (Entry) repository;
			RepoSettings ref = commit.getState().getModel();
			if (ref.isAmend()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void perform(Target context) {
		// The cast throws if the target is not an ActionContext3.
		commit((ActionContext3) context);
	}

	@Override
	protected boolean isApplicable(Target context) {
		return isCommitAllowed((ActionContext3) context);
	}
}
