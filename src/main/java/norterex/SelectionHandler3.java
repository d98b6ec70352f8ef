/*
 * Log action that can be enabled from the tree or from the row selection and, when run, queues a
 * log task for the selected location. With tree nodes selected, it applies only to exactly one
 * node, with no remote selection, whose types all lie in the accepted set (every file status
 * except untracked and ignored). With no tree nodes, it applies to a single row whose status is
 * conflicted, modified, removed or unchanged. The action registers itself as a listener on its
 * context when constructed, and the generic Target entry points cast to ActionContext3.
 */
package norterex;

import java.util.Map;
import java.util.Set;

public final class SelectionHandler3 extends Action2 {
	/**
	 * Every file status except untracked and ignored.
	 */
	private static final Set acceptedTypes = FileStatus3.without(
			FileStatus3.all, FileStatus3.untracked, FileStatus3.ignored);

	/**
	 * {@link ChangeStatus} values for which this action is applicable.
	 */
	private static final Set acceptedStatuses = ChangeStatus.setOf(
			ChangeStatus.CONFLICTED, ChangeStatus.MODIFIED, ChangeStatus.REMOVED, ChangeStatus.UNCHANGED);

	final WindowState context;
	final SubframeRegistry settings;
	final PanelServices dataProvider;
	final FrameObserver options;

	public static ActionContext getDefaultSettings() {
		return LogMenuActions.getRegistry();
	}

	public static Map getDefaultOptions() {
		return LogMenuActions.getActionMap();
	}

	public SelectionHandler3(ActionContext3 actionContext, WindowState context, SubframeRegistry settings, PanelServices dataProvider, FrameObserver options) {
		super(actionContext);
		this.context = context;
		this.settings = settings;
		this.dataProvider = dataProvider;
		this.options = options;

		actionContext.addListener(this);
	}

	protected boolean checkApplicable(ActionContext3 actionContext) {
		ItemCollector treeSelection = actionContext.getTreeSelection();
		// Any tree selection takes precedence; the row selection is consulted only when no tree
		// node is selected.
		if (treeSelection.hasNodes()) {
			return !actionContext.hasRemoteSelection()
					&& treeSelection.hasSingleNode()
					&& treeSelection.containsAll(acceptedTypes);
		} else {
			State rowSelection = actionContext.getRowSelection();
			return rowSelection.isSingle()
					&& rowSelection.hasAnyOf(acceptedStatuses);
		}
	}

	protected void performAction(ActionContext3 actionContext) {
		RepositoryLocation location;
		boolean filesView;
		// The tree is used exactly when a single node is selected, and filesView records that
		// choice for the dialog opener.
		if (actionContext.getTreeSelection().hasSingleNode()) {
			location = actionContext.getTreeSelection().firstSelection();
			filesView = true;
		} else {
			location = actionContext.getRowSelection().getSingleEntry();
			filesView = false;
		}

		Callbacks workQueue = actionContext.getWorkQueue();
		// The opener receives this action, so it can reach the fields holding the window state,
		// subframes, panel services and observer.
		LogTask task = new LogTask(location, new LogDialogOpener(this, actionContext, location, filesView));
		workQueue.submit(task);
	}

	@Override
	protected void perform(Target target) {
		// A Target that is not an ActionContext3 fails here with a ClassCastException.
		performAction((ActionContext3) target);
	}

	@Override
	protected boolean isApplicable(Target target) {
		return checkApplicable((ActionContext3) target);
	}
}
