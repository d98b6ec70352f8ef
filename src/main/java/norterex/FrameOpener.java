/*
 * Compare window whose contents may be editable, based on AbstractCompareOpener. open builds the
 * window on the event thread. When a comparison finishes, compare decides which side, if any, can
 * be edited and points the save action at that side's status, task and config.
 */
package norterex;

public final class FrameOpener extends AbstractCompareOpener {
	public static void open(CompareInput left, CompareInput right, String title,
	                        AppFrame repoState, boolean canEdit,
	                        ContentSettings contentSettings, ContentFactory factory, BindingRegistry bindingRegistry, ChangeHandler callback, OpenCallback openCallback, WindowBounds bounds) {
		// Returns at once; construction runs later on the event thread through OpenRunnable.
		EdtUtil.runOnEdt(new OpenRunnable(repoState, title, left, right, canEdit, contentSettings, factory, bindingRegistry, callback, openCallback, bounds));
	}

	/**
	 * Present only when editing is allowed; getPanel can therefore return null.
	 */
	private final SaveDocumentAction viewer;
	/**
	 * Options meant for the first comparison only; compare clears the field after using it.
	 */
	private ParentWindow options;

	FrameOpener(String titlePrefix, CompareInput left, CompareInput right, ParentWindow options, boolean canEdit,
	            ContentSettings contentSettings, ContentFactory factory, BindingRegistry bindingRegistry, ChangeHandler callback, OpenCallback openCallback) {
		super(left, right, FileCompareTitle.getFileCompareTitle(titlePrefix), titlePrefix + " - ",
				options, contentSettings, factory, bindingRegistry,
				callback, openCallback);
		this.options = options;
		this.viewer = canEdit ? new SaveDocumentAction(this, getDefaultOptions()) : null;
	}

	@Override
	protected boolean isReady() {
		// A read-only window may always close; an editable one asks the save action, which may
		// refuse.
		return viewer == null || viewer.confirmClose();
	}

	@Override
	protected CommandAction getPanel() {
		return viewer;
	}

	@Override
	protected void compare(CompareInput left, CompareInput right) {
		ComparisonResult result = ComparisonResult.create(left.getSnapshot(), right.getSnapshot(), left.getOptions(), right.getOptions(), (options != null ? options : getDefaultOptions()));
		options = null; // only the first comparison uses the initial options

		// A side is editable only if it has a task and the comparison found differences; for
		// identical inputs neither side is. The check below requires that at most one side
		// qualifies.
		boolean isLeft = left.getTask() != null && !result.isUnchanged();
		boolean isRight = right.getTask() != null && !result.isUnchanged();
		Checks.check(!isLeft || !isRight);

		ViewState viewState = createState();
		bindSides(isLeft, isRight, result, viewState);

		Status status;
		Task command;
		Config dataConfig;
		if (isLeft) {
			status = viewState.getLeft().getStatus();
			command = left.getTask();
			dataConfig = left.getConfig();
		} else if (isRight) {
			status = viewState.getRight().getStatus();
			command = right.getTask();
			dataConfig = right.getConfig();
		} else {
			status = null;
			command = null;
			dataConfig = null;
		}
		// With no editable side, setDocument receives three nulls.
		if (viewer != null) {
			viewer.setDocument(status, command, dataConfig);
		}
	}
}
