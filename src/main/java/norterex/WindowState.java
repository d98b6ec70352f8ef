/*
 * Holds the bounds of frames and dialogs, the docking layouts of two frames, a tree width and
 * several table states, and moves them to and from a settings store. Each object field stays null
 * until its getter or the reader fills it. The object getters create a default instance on first
 * use and keep it, so callers get a live object whose changes persist. visit(SettingsStore) writes
 * each field under a key equal to its name, and visit(SettingsReader) reads the same keys back.
 */
package norterex;

/**
 * Holds the positions and layouts of application windows.
 *
 */
public final class WindowState implements PanelSettings {
	/**
	 * Window bounds, each null until a getter or visit(SettingsReader) assigns it; a field still
	 * null is passed to the store as is.
	 */
	private WindowBounds compareFrame;
	private WindowBounds conflictSolverFrame;
	private WindowBounds editFrame;
	private WindowBounds logFrame;
	private WindowBounds projectFrame;
	private WindowBounds branchManagerDialog;
	private WindowBounds checkoutDialog;
	private WindowBounds commitDialog;
	private WindowBounds ignoreFileDialog;
	private WindowBounds mergeDialog;
	private WindowBounds pushDialog;
	private WindowBounds projectManagerDialog;
	private WindowBounds basicFileSelectorDialog;
	private WindowBounds welcomeDialog;

	/**
	 * Docking layouts of two frames, created lazily like the bounds.
	 */
	private DockingLayoutState logFrameLayout;
	private DockingLayoutState projectFrameLayout;
	/**
	 * Primitive, so it defaults to 0 and needs no lazy creation; it is written with setInteger and
	 * read with getInt.
	 */
	private int projectFrameTreeWidth;

	/**
	 * Table states, created lazily by their getters like the window bounds.
	 */
	private TablePanel tagBranchBrowserTable;
	private TablePanel branchManagerTable;
	private TablePanel branchChooserTable;
	private TablePanel tagChooserTable;
	private TablePanel branchBrowserTable;

	/**
	 * The first call stores a new WindowBounds and later calls return that same object, so changes
	 * made through it reach the next visit(SettingsStore).
	 */
	public WindowBounds getCompareFrame() {
		if (compareFrame == null)
			compareFrame = new WindowBounds();
		return compareFrame;
	}

	public WindowBounds getConflictSolverFrame() {
		if (conflictSolverFrame == null)
			conflictSolverFrame = new WindowBounds();
		return conflictSolverFrame;
	}

	public WindowBounds getEditFrame() {
		if (editFrame == null)
			editFrame = new WindowBounds();
		return editFrame;
	}

	public WindowBounds getLogFrame() {
		if (logFrame == null)
			logFrame = new WindowBounds();
		return logFrame;
	}

	public WindowBounds getProjectFrame() {
		if (projectFrame == null)
			projectFrame = new WindowBounds();
		return projectFrame;
	}

	public WindowBounds getBranchManagerDialog() {
		if (basicFileSelectorDialog == null)
			basicFileSelectorDialog = new WindowBounds();
		return basicFileSelectorDialog;
	}

	public WindowBounds getCheckoutDialog() {
		if (branchManagerDialog == null)
			branchManagerDialog = new WindowBounds();
		return branchManagerDialog;
	}

	public WindowBounds getCommitDialog() {
		if (checkoutDialog == null)
			checkoutDialog = new WindowBounds();
		return checkoutDialog;
	}

	public WindowBounds getIgnoreFileDialog() {
		if (commitDialog == null)
			commitDialog = new WindowBounds();
		return commitDialog;
	}

	public WindowBounds getMergeDialog() {
		if (ignoreFileDialog == null)
			ignoreFileDialog = new WindowBounds();
		return ignoreFileDialog;
	}

	public WindowBounds getPushDialog() {
		if (mergeDialog == null)
			mergeDialog = new WindowBounds();
		return mergeDialog;
	}

	public WindowBounds getProjectManagerDialog() {
		if (pushDialog == null)
			pushDialog = new WindowBounds();
		return pushDialog;
	}

	public WindowBounds getBasicFileSelectorDialog() {
		if (projectManagerDialog == null)
			projectManagerDialog = new WindowBounds();
		return projectManagerDialog;
	}

	public WindowBounds getWelcomeDialog() {
		if (welcomeDialog == null)
			welcomeDialog = new WindowBounds();
		return welcomeDialog;
	}

	public DockingLayoutState getLogFrameLayout() {
		if (logFrameLayout == null)
			logFrameLayout = new DockingLayoutState();
		return logFrameLayout;
	}

	public DockingLayoutState getProjectFrameLayout() {
		if (projectFrameLayout == null)
			projectFrameLayout = new DockingLayoutState();
		return projectFrameLayout;
	}

	public int getProjectFrameTreeWidth() {
		return projectFrameTreeWidth;
	}

	/**
	 * No range check: any int is kept and stored as given.
	 */
	public void setProjectFrameTreeWidth(int treeWidth) {
		this.projectFrameTreeWidth = treeWidth;
	}

	public TablePanel getBranchManagerTable() {
		if (branchManagerTable == null)
			branchManagerTable = new TablePanel();
		return branchManagerTable;
	}

	public TablePanel getBranchChooserTable() {
		if (branchChooserTable == null)
			branchChooserTable = new TablePanel();
		return branchChooserTable;
	}

	public TablePanel getTagChooserTable() {
		if (tagChooserTable == null)
			tagChooserTable = new TablePanel();
		return tagChooserTable;
	}

	public TablePanel getBranchBrowserTable() {
		if (branchBrowserTable == null)
			branchBrowserTable = new TablePanel();
		return branchBrowserTable;
	}

	/**
	 * Writes every field in a fixed order; fields never touched are passed as null.
	 */
	@Override
	public void visit(SettingsStore store) throws ToolException {
		// Keys here must match those read in visit(SettingsReader); a key renamed on only one side
		// would stop the value from coming back.
		store.setValue("compareFrame", compareFrame);
		store.setValue("conflictSolverFrame", conflictSolverFrame);
		store.setValue("editFrame", editFrame);
		store.setValue("logFrame", logFrame);
		store.setValue("projectFrame", projectFrame);
		store.setValue("basicFileSelectorDialog", basicFileSelectorDialog);
		store.setValue("branchManagerDialog", branchManagerDialog);
		store.setValue("checkoutDialog", checkoutDialog);
		store.setValue("commitDialog", commitDialog);
		store.setValue("ignoreFileDialog", ignoreFileDialog);
		store.setValue("mergeDialog", mergeDialog);
		store.setValue("pushDialog", pushDialog);
		store.setValue("projectManagerDialog", projectManagerDialog);
		store.setValue("welcomeDialog", welcomeDialog);
		store.setValue("logFrameLayout", logFrameLayout);
		store.setValue("projectFrameLayout", projectFrameLayout);
		// The only primitive entry, stored through setInteger rather than setValue.
		store.setInteger("projectFrameTreeWidth", projectFrameTreeWidth);
		store.setValue("branchBrowserTable", branchBrowserTable);
		store.setValue("branchChooserTable", branchChooserTable);
		store.setValue("branchManagerTable", branchManagerTable);
		store.setValue("tagBranchBrowserTable", tagBranchBrowserTable);
		store.setValue("tagChooserTable", tagChooserTable);
	}

	/**
	 * Each getValue call gets the current field value as its second argument, and the result
	 * replaces the field.
	 */
	@Override
	public void visit(SettingsReader reader) throws ToolException {
		// The cast requires the stored object to be a WindowBounds, or it throws
		// ClassCastException; the same holds for each cast below.
		compareFrame = (WindowBounds) reader.getValue("compareFrame", compareFrame);
		conflictSolverFrame = (WindowBounds) reader.getValue("conflictSolverFrame", conflictSolverFrame);
		editFrame = (WindowBounds) reader.getValue("editFrame", editFrame);
		logFrame = (WindowBounds) reader.getValue("logFrame", logFrame);
		projectFrame = (WindowBounds) reader.getValue("projectFrame", projectFrame);
		basicFileSelectorDialog = (WindowBounds) reader.getValue("basicFileSelectorDialog", basicFileSelectorDialog);
		branchManagerDialog = (WindowBounds) reader.getValue("branchManagerDialog", branchManagerDialog);
		checkoutDialog = (WindowBounds) reader.getValue("checkoutDialog", checkoutDialog);
		commitDialog = (WindowBounds) reader.getValue("commitDialog", commitDialog);
		ignoreFileDialog = (WindowBounds) reader.getValue("ignoreFileDialog", ignoreFileDialog);
		mergeDialog = (WindowBounds) reader.getValue("mergeDialog", mergeDialog);
		pushDialog = (WindowBounds) reader.getValue("pushDialog", pushDialog);
		projectManagerDialog = (WindowBounds) reader.getValue("projectManagerDialog", projectManagerDialog);
		welcomeDialog = (WindowBounds) reader.getValue("welcomeDialog", welcomeDialog);
		logFrameLayout = (DockingLayoutState) reader.getValue("logFrameLayout", logFrameLayout);
		projectFrameLayout = (DockingLayoutState) reader.getValue("projectFrameLayout", projectFrameLayout);
		projectFrameTreeWidth = reader.getInt("projectFrameTreeWidth", projectFrameTreeWidth);
		branchBrowserTable = (TablePanel) reader.getValue("branchBrowserTable", branchBrowserTable);
		branchChooserTable = (TablePanel) reader.getValue("branchChooserTable", branchChooserTable);
		branchManagerTable = (TablePanel) reader.getValue("branchManagerTable", branchManagerTable);
		tagBranchBrowserTable = (TablePanel) reader.getValue("tagBranchBrowserTable", tagBranchBrowserTable);
		tagChooserTable = (TablePanel) reader.getValue("tagChooserTable", tagChooserTable);
	}
}
