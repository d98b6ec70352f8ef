/*
 * Main comparison window for two repository contexts, with optional editing. open() only schedules
 * a CompareLauncher on the event dispatch thread. When editing is allowed, a SaveDocumentAction
 * serves as the filter model and must confirm before the window closes. After each load it is
 * pointed at the editable side's status, settings and state. loadSources compares the two sides,
 * passes the change to the merge panel and decides which side, if any, is editable.
 */
package norterex;

public final class FrameOpener extends AbstractMainWindow {
	public static void open(RepositoryContext6 left, RepositoryContext6 right, String title,
	                        AppFrame repoState, boolean canEdit,
	                        CompareSettings3 contentSettings, TextSettings factory, BindingRegistry bindingRegistry, ActionDecorator callback, FrameObserver openCallback, WindowBounds bounds) {
		EdtUtil.runOnEdt(new CompareLauncher(repoState, title, left, right, canEdit, contentSettings, factory, bindingRegistry, callback, openCallback, bounds));
	}

	private final SaveDocumentAction viewer;
	private ParentWindow options;

	FrameOpener(String titlePrefix, RepositoryContext6 left, RepositoryContext6 right, ParentWindow options, boolean canEdit,
	            CompareSettings3 contentSettings, TextSettings factory, BindingRegistry bindingRegistry, ActionDecorator callback, FrameObserver openCallback) {
		super(left, right, FileCompareTitle.getFileCompareTitle(titlePrefix), titlePrefix + " - ",
				options, contentSettings, factory, bindingRegistry,
				callback, openCallback);
		this.options = options;
		// viewer stays null when canEdit is false; canProceed then always allows closing, and
		// createFilterModel returns null.
		this.viewer = canEdit ? new SaveDocumentAction(this, getDisplayer()) : null;
	}

	@Override
	protected boolean canProceed() {
		return viewer == null || viewer.confirmClose();
	}

	@Override
	protected CommandAction createFilterModel() {
		return viewer;
	}

	@Override
	protected void loadSources(RepositoryContext6 left, RepositoryContext6 right) {
		ComparisonResult result = ComparisonResult.create(left.getConfig(), right.getConfig(), left.getIndex(), right.getIndex(), (options != null ? options : getDisplayer()));
		options = null; // only the first comparison uses the initial options

		// A side counts as editable only if it has settings and the comparison found differences,
		// so identical content leaves both flags false. If both contexts have settings and the
		// content differs, Checks.check receives false.
		boolean isLeft = left.getSettings() != null && !result.isUnchanged();
		boolean isRight = right.getSettings() != null && !result.isUnchanged();
		Checks.check(!isLeft || !isRight);

		MergePanel viewState = getDiffModel();
		addChange(isLeft, isRight, result, viewState);

		Status status;
		Task command;
		Config dataConfig;
		// The editable side's editor status, settings task and state config go to the viewer; with
		// neither side editable, the viewer receives three nulls.
		if (isLeft) {
			status = viewState.getLeftEditor().getStatus();
			command = left.getSettings();
			dataConfig = left.getState();
		} else if (isRight) {
			status = viewState.getRightEditor().getStatus();
			command = right.getSettings();
			dataConfig = right.getState();
		} else {
			status = null;
			command = null;
			dataConfig = null;
		}
		if (viewer != null) {
			viewer.setDocument(status, command, dataConfig);
		}
	}
}
