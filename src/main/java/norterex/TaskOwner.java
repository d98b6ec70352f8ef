package norterex;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

/**
 * Opens projects in the application's project windows: the projects requested at start and those
 * requested later through the single-instance socket.
 */
final class TaskOwner implements ChangeListener2 {
	private final AppState appState;
	private final EncodedNameFilter nameFilter;

	/**
	 * Set once the initial state (license result, failed settings, start project) has been applied.
	 */
	volatile boolean stateApplied;

	TaskOwner(AppState appState, EncodedNameFilter nameFilter) {
		this.appState = Checks.notNull(appState);
		this.nameFilter = Checks.notNull(nameFilter);
	}

	/**
	 * May be called from any thread; the start state is applied later on the event thread.
	 */
	public void openInitial(String argument, CommandResult licenseResult, Set failedSettings) {
		EdtUtil.invokeLaterOnEdt(new ApplyStateTask(this, licenseResult, failedSettings, argument));
	}

	/**
	 * May be called from any thread; the workspace (null when none was found) is opened later on
	 * the event thread.
	 */
	public void handle(Workspace2 workspace) {
		EdtUtil.invokeLaterOnEdt(new LoadTask2(this, workspace));
	}

	/**
	 * Opens the workspace in a project window, or only brings a window to front when it is null.
	 */
	void load(Workspace2 workspace) {
		EdtUtil.assertEdt();
		ProjectFrame frame = getFrame();
		if (workspace == null) {
			frame.toFront();
			return;
		}
		frame.openProject(workspace, false, false);
	}

	/**
	 * Returns the first open project window, or a new shown one when none is open.
	 */
	ProjectFrame getFrame() {
		EdtUtil.assertEdt();
		for (Iterator i = appState.getPollers().getFirst().getWindows().iterator(); i.hasNext();) {
			Object window = i.next();
			if (window instanceof ProjectFrame) {
				return (ProjectFrame) window;
			}
		}
		return create();
	}

	/**
	 * Creates and shows a new, empty project window.
	 */
	ProjectFrame create() {
		EdtUtil.assertEdt();
		ProjectFrame frame = new ProjectFrame(appState);
		frame.show();
		return frame;
	}

	/**
	 * Returns the known workspace that best fits the path given at start, or null when there is
	 * no path or no fitting workspace.
	 */
	Workspace2 createMatcher(String path) {
		if (path == null || path.length() == 0) {
			return null;
		}
		return RepositoryFinder.find(appState.getConnections().getProjectStore(), new File(path));
	}

	/**
	 * Shows the result of the license preparation; null means there is nothing to show.
	 */
	void applyLicenseResult(CommandResult licenseResult, ParentWindow parent) {
		if (licenseResult != null) {
			appState.getStatusViews().addLicensePanel(parent, licenseResult);
		}
	}

	/**
	 * Tells the user which settings files could not be read and were reset to defaults.
	 */
	void reportFailedSettings(Set failedSettings, ParentWindow parent) {
		if (failedSettings.isEmpty()) {
			return;
		}
		StringBuilder files = new StringBuilder();
		for (Iterator i = failedSettings.iterator(); i.hasNext();) {
			files.append(((File) i.next()).getAbsolutePath());
			if (i.hasNext()) {
				files.append("\n");
			}
		}
		Dialogs.showDialog("Settings", "Some settings files could not be read, so their defaults are used.", files.toString(), parent);
	}

	/**
	 * Opens the workspace found for the start path in the frame; null leaves the frame as it is.
	 */
	void openProject(Workspace2 workspace, ProjectFrame frame) {
		if (workspace != null) {
			frame.openProject(workspace, false, false);
		}
	}
}
