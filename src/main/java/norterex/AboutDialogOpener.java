package norterex;

/**
 * Opens the About dialog and keeps a second dialog from opening while one is showing.
 */
public final class AboutDialogOpener {
	private final AppDirectories project;
	private final LicenseType license;
	private final SettingsStore2 session;
	private AboutPanel currentTask;

	public AboutDialogOpener(AppDirectories project, LicenseType license, SettingsStore2 session) {
		this.session = session;
		this.project = Checks.notNull(project);
		this.license = Checks.notNull(license);
	}

	/**
	 * Must run on the event dispatch thread. If the dialog is already open, its window is brought
	 * to the front instead of opening another.
	 */
	public void run(ParentWindow parentWindow) {
		EdtUtil.assertEdt();
		Checks.notNull(parentWindow);
		if (currentTask != null) {
			java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor(currentTask.createContent());
			if (window != null) {
				window.toFront();
			}
			return;
		}
		currentTask = new AboutPanel(project, license, session);
		// Showing the form blocks until the dialog closes. The finally block clears the marker
		// even if showing the dialog throws.
		try {
			parentWindow.indexOf(currentTask);
		} finally {
			currentTask = null;
		}
	}
}
