/*
 * Decides when the commit command is enabled and carries it out. A run first checks for
 * repositories in merging state and, if any, compares the whole repository; a single selection
 * gets a per-file compare task; anything else is snapshotted and shown in a commit form. Confirmed
 * forms become a commit task from CommitTaskFactory, submitted through the context's callbacks.
 * The two static status sets drive enabling, the NodeMatcher used by the compare tasks, and which
 * entries count as staged.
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
	 * Change statuses that count as staged: any of them enables the command, and filterForCommit
	 * keeps only entries with one of them.
	 */
	private static final Set excludedStatuses = ChangeStatus.setOf(ChangeStatus.REMOVED, ChangeStatus.ADDED,
		ChangeStatus.MODIFIED);

	/**
	 * Worktree statuses handed to the NodeMatcher as well; the command is also enabled when the
	 * state holds all of them at once.
	 */
	private static final Set unsafeStatuses = FileStatus2.setOf(FileStatus2.UNTRACKED, FileStatus2.MODIFIED,
		FileStatus2.AS_HEAD, FileStatus2.MISSING);

	private final CommitOptions options;
	private final Context repository;
	private final ChangeSource changeSource;

	/**
	 * @param actionBinder registers for selection changes
	 */
	public CommitHandler(ActionContext3 actionBinder, Context repository, ChangeSource treeListener, CommitOptions options) {
		super(actionBinder);
		this.repository = repository;
		this.changeSource = treeListener;
		this.options = Checks.notNull(options);
		actionBinder.register(this);
	}

	/**
	 * With a repository in the selection the command only waits for the context to be idle;
	 * otherwise it depends on the statuses found in the state.
	 */
	protected boolean isCommitAllowed(ActionContext3 context) {
		if (context.getSelectionState().getRepository() != null) {
			return !context.isBusy();
		}

		State state = context.getState();
		return state.containsAnyOf(excludedStatuses) || state.containsAllOf(unsafeStatuses);
	}

	protected void commit(ActionContext3 context) {
		ParentWindow contentContext = context.getContentContext();
		Callbacks callbacks = context.getCallbacks();
		if (handleMerging(context, callbacks, contentContext)) {
			return;
		}
		RepositoryLocation location = context.getSelectionState().getRepository();
		if (context.getSelectionState().isSingle()) {
			ItemFilter filter = createFilter();
			callbacks.submit(new TaskRunner(
				new SingleFileCompareTask(this, createCommitFilter(), filter, context, location, callbacks,
					contentContext), location));
		} else {
			SpecialCaseCollector collector = new SpecialCaseCollector(this);
			FileSnapshot snapshot = FileSnapshot.fromRepository(context.getState(), collector);
			if (collector.sawSpecialCase) {
				String content = "Local existing files marked for removal have to be committed as staged changes from " +
					"the working tree root.";
				Dialogs.showDebugDialog(CommitStrings.getCommitLabel(), content,
					"Git does not allow to commit them individually.", contentContext);
				// After the explanation, a set unfiltered flag ends the command; otherwise the
				// snapshot is still offered.
				if (collector.unfiltered)
					return;
			}
			// stage and invert are false, so commitChanges works with an empty diff and only this
			// snapshot.
			commitChanges(snapshot, false, false, callbacks, contentContext);
		}
	}

	final void commitChanges(FileSnapshot initialSelection, boolean stage, boolean invert, Callbacks callbacks,
		ParentWindow contentContext) {
		// Only an inverted call derives the staged part from the selection; the nothing-to-commit
		// dialog needs both snapshots to be empty.
		FileSnapshot diff = invert ? filterForCommit(initialSelection) : new FileSnapshot(Collections.emptyList(),
			Collections.emptyList());
		if (diff.isEmpty() && initialSelection.isEmpty()) {
			String content = "Neither staged files nor locally changed files were found.";
			Dialogs.showDialog2(CommitStrings.getCommitLabel(), "There is nothing to commit.", content,
				contentContext);
			return;
		}
		initialSelection = chooseChangeSet(initialSelection, diff);
		Set locations = new HashSet();
		locations.addAll(RepositoryLocation.toLocations(initialSelection.getPaths()));
		locations.addAll(RepositoryLocation.toLocations(diff.getPaths()));
		// A message holder is tied to a repository only when all paths share one location; paths
		// from two repositories give size 2 and a null key.
		CommitMessageHolder commitMessageHolder = repository.createMessageHolder(locations.size() == 1 ?
			(RepositoryKey) locations.iterator().next() : null);
		CommitForm form = new CommitForm(diff, initialSelection, stage, false, commitMessageHolder,
			repository.getRepositoryContext(), changeSource, contentContext);
		form.setOptions(options.getValues());
		if (!Dialogs.isConfirmed(form, contentContext)) {
			return;
		}
		// Stage-all passes the form's selection unchanged to CommitAllAction and converts it only
		// for the task locations; the other branch converts first and builds a CommitAction with
		// its stage-all flag false.
		if (form.isStageAll()) {
			Set files = form.getSelectedFiles();
			callbacks.submit(
				CommitTaskFactory.create(new CommitAllAction(files, form.getMessage(), commitMessageHolder, form.isAmend()),
					RepositoryLocation.toLocations(files), repository),
				new TextAppender("Commit"));
		} else {
			Set files = RepositoryLocation.toLocations(form.getSelectedFiles());
			callbacks.submit(
				CommitTaskFactory
					.create(new CommitAction(files, form.getMessage(), false, form.isAmend(), commitMessageHolder), files,
						repository),
				new TextAppender("Commit"));
		}
	}

	/**
	 * Returns true, if merging is handled (or skipped), false otherwise.
	 */
	private boolean handleMerging(ActionContext3 context, Callbacks callbacks, ParentWindow contentContext) {
		Set repositories = context.getRepositories();
		// Returns false so commit goes on when no repository is merging; every other outcome,
		// including a declined confirmation, counts as handled.
		if (!isMerging(repositories)) {
			return false;
		}
		if (repositories.size() > 1) {
			String content = "Please perform individual commits for repositories in 'merging' state.";
			Dialogs.showDebugDialog("Commit", "Can't commit to multiple repositories in 'merging' state.", content,
				contentContext);
			return true;
		}
		RepositoryLocation location = context.getSelectionState().getRepository();
		// Confirmation is asked when the selection has no single repository or that repository is
		// not itself merging.
		if (location == null || !location.getLocation().isMerging()) {
			boolean ok = Dialogs.confirm("Commit", "Do you want to proceed with committing all changes?",
				"The repository is in 'merging' state, hence all staged changes have to be committed at once.",
				"Commit",
				false,
				contentContext);
			if (!ok) {
				return true;
			}
		}
		RefNode root = context.getRepoTree().getRootNode();
		ItemFilter filter = createFilter();
		callbacks.submit(new TaskRunner(
			new SetCompareTask(this, createCommitFilter(), filter, context, repositories, callbacks,
				contentContext),
			new RepositoryLocation(root.getRepository(), root.getLocation())));
		return true;
	}

	/**
	 * Unlike commitChanges, the form opens with staging and its fourth flag set, and the commit
	 * uses the given files rather than the form's selection, taking stage-all and amend from the
	 * dialog.
	 */
	final void commitSelected(FileSnapshot initial, Set files, Callbacks callbacks, ParentWindow contentContext) {
		FileSnapshot diff = filterForCommit(initial);
		FileSnapshot initialSelection = chooseChangeSet(initial, diff);
		CommitMessageHolder messageHolder = repository.createMessageHolder(Entry.singleOrNull(files));
		CommitForm dialog = new CommitForm(diff, initialSelection, true, true,
			messageHolder, repository.getRepositoryContext(), changeSource, contentContext);
		dialog.setOptions(options.getValues());
		if (!Dialogs.isConfirmed(dialog, contentContext)) {
			return;
		}
		String message = dialog.getMessage();
		boolean stageAll = dialog.isStageAll();
		boolean amend = dialog.isAmend();
		callbacks.submit(CommitTaskFactory.create(
			new CommitAction(files, message, stageAll, amend, messageHolder), files, repository),
			new TextAppender("Commit"));
	}

	/**
	 * Keeps files whose status is in excludedStatuses, rebuilt with AS_INDEX worktree status and
	 * each reported to StagingHook.onStaged, plus submodule directories modified in the index. For
	 * file a MODIFIED and b with another status, only a survives.
	 */
	private static FileSnapshot filterForCommit(FileSnapshot initialSelection) {
		List files = new ArrayList();
		for (Object initialSelection1 : initialSelection.getFiles()) {
			StatusEntry file = (StatusEntry) initialSelection1;
			if (excludedStatuses.contains(file.getStatus())) {
				StagingHook.onStaged();
				files.add(new StatusEntry(file.getPath(), file.getStatus(), FileStatus2.AS_INDEX));
			}
		}
		List directories = new ArrayList();
		for (Object initialSelection2 : initialSelection.getDirectories()) {
			TreeWrapper directory = (TreeWrapper) initialSelection2;
			if (directory.getTreeState() == FileStatus3.submoduleModifiedIndex ||
				directory.getTreeState() == FileStatus3.submoduleModifiedWtIndex) {
				directories.add(new TreeWrapper(directory.getPath(), directory.getTreeState()));
			}
		}
		return new FileSnapshot(files, directories);
	}

	/**
	 * Returns initial when its path set differs from the filtered one, when any file has a
	 * non-clean worktree status, or when any directory is submoduleModifiedIndex; initial {a, b}
	 * against filtered {a} returns initial. Only a fully matching, clean selection yields the
	 * empty snapshot.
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
			StatusEntry statusEntry = (StatusEntry) initial1;
			// if a file has an unprocessed change choose the initial state.
			if (!FileStatus2.isClean(statusEntry.getWorktreeStatus())) {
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

	/**
	 * Shared with both compare tasks so they match nodes using the same status sets as enabling.
	 */
	static NodeMatcher createCommitFilter() {
		return new NodeMatcher(excludedStatuses, unsafeStatuses, false);
	}

	private static ItemFilter createFilter() {
		return new TypeFilter2(FileStatus3.submoduleModifiedIndex, FileStatus3.submoduleModifiedWt,
			FileStatus3.submoduleModifiedWtIndex);
	}

	/**
	 * True as soon as one entry's ref node reports merging; an empty set yields false.
	 */
	private static boolean isMerging(Set repositories) {
		for (Object repository : repositories) {
			Entry commit = (Entry) repository;
			Branch ref = commit.getRefNode().getStatus();
			if (ref.isMerging()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Both Target overrides cast to ActionContext3, so any other Target type throws
	 * ClassCastException.
	 */
	@Override
	protected void run(Target context) {
		commit((ActionContext3) context);
	}

	@Override
	protected boolean isApplicable(Target context) {
		return isCommitAllowed((ActionContext3) context);
	}
}
