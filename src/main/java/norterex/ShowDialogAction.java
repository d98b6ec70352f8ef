/*
 * Chooses which comparison to run for one selected item from the staged state of its working tree
 * change and from its index change, then submits the matching comparison task. A dialog asks the
 * user only when both states call for a comparison.
 */
package norterex;

public final class ShowDialogAction extends Action2 {
	private final Condition mode;
	private final CompareSettings2 factory;

	public static void showDialog(Context5 context5, Callbacks callbacks,
			CompareSettings2 comparesettings2, Condition condition,
			ParentWindow contentcontext) {
		RepositoryLocation repositorylocation = new RepositoryLocation(
				context5.getHistory(), context5.getRemoteInfo());
		boolean flag = FileStatus2
				.isStaged(context5.getRepository().getWorkTreeChange());
		boolean flag1 = context5.getRepository().getIndexChange() == ChangeStatus.MODIFIED
				|| context5.getRepository().getIndexChange() == ChangeStatus.CONFLICTED;
		CompareMode comparemode;
		// Worked cases: a staged working tree with the index MODIFIED asks the user. Staged, with
		// the index neither MODIFIED nor CONFLICTED, picks working tree vs index. Not staged, with
		// the index CONFLICTED and check() false, picks index vs head. Not staged with the index
		// unmodified picks working tree vs head.
		if (flag && flag1) {
			RadioOptionsPanel radiooptionspanel = new RadioOptionsPanel();
			if (!Dialogs.isConfirmed(radiooptionspanel, contentcontext)) {
				return;
			}
			comparemode = radiooptionspanel.getSelection();
		} else if (flag) {
			comparemode = CompareMode.workingTreeVsIndex;
		} else if (!flag1 || condition.check()) {
			comparemode = CompareMode.workingTreeVsHead;
		} else {
			comparemode = CompareMode.indexVsHead;
		}
		Object obj;
		if (comparemode == CompareMode.workingTreeVsIndex) {
			obj = new CompareIndexWithWorkTree(repositorylocation,
					comparesettings2);
		} else if (comparemode == CompareMode.workingTreeVsHead) {
			obj = new CompareHeadWithWorkTree(repositorylocation, comparesettings2);
		} else if (comparemode == CompareMode.indexVsHead) {
			obj = new IndexHeadComparison(repositorylocation, comparesettings2);
		} else {
			// Reached when the chosen mode is none of the three handled above.
			throw new IllegalLineException();
		}
		callbacks.submit(((ComparisonTask) (obj)));
	}

	public ShowDialogAction(ActionContext3 actioncontext,
			CompareSettings2 comparesettings2, Condition condition) {
		super(actioncontext);
		factory = Checks.notNull(comparesettings2);
		mode = Checks.notNull(condition);
		actioncontext.register(this);
	}

	/**
	 * Enabled for a non-empty selection whose single source is staged, or clean with a node of
	 * MODIFIED or UNCHANGED; every other case disables it.
	 */
	protected boolean isApplicable(ActionContext3 actioncontext) {
		State state = actioncontext.getRowSelection();
		if (state.isEmpty()) {
			return false;
		}
		FileStatus2 filestatus2 = state.getSingleSource();
		if (FileStatus2.isStaged(filestatus2)) {
			return true;
		}
		if (FileStatus2.isClean(filestatus2)) {
			ChangeStatus changestatus = state.getSingleNode();
			if (changestatus == ChangeStatus.MODIFIED
					|| changestatus == ChangeStatus.UNCHANGED) {
				return true;
			}
		}
		return false;
	}

	protected void execute(ActionContext3 actioncontext) {
		showDialog(actioncontext.getRowSelection().getSingleItem(),
				actioncontext.getWorkQueue(), factory, mode,
				actioncontext.getCallbacks());
	}

	@Override
	protected void perform(Target actionevent2) {
		execute((ActionContext3) actionevent2);
	}

	@Override
	protected boolean isApplicable(Target actionevent2) {
		return isApplicable((ActionContext3) actionevent2);
	}
}
