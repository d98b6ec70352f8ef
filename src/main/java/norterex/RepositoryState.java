package norterex;

/**
 * The project window as its helpers see it: the window session it belongs to, the project it
 * shows and the contexts it hands out.
 */
public interface RepositoryState {

	WindowManager2 getSession();

	SubframeRegistry getCloseVeto();

	/**
	 * Opens the workspace in this or another project window; null when no window was chosen.
	 */
	RepositoryState openProject(Workspace2 workspace, boolean ignoreWorkingTree, boolean reuseWindow);

	Callbacks getProjectState();

	SessionHandle getTab(Selection data);

	ParentWindow getKeyBindings();

	RepositoryContext getHelper();

	LicenseContext getCoreContext();

	RepositoryFileSync getWorkspace();

	BranchSet getBranches();
}
