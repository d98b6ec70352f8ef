/*
 * Opens the about panel for a parent window on the event dispatch thread, and stops a second panel
 * from opening while an earlier Dialogs.show call has not yet returned.
 */
package norterex;

public final class AboutDialogOpener {
	private final AppDirectories project;
	private final LicenseType license;
	private final Session session;
	private ParentWindow currentTask;

	public AboutDialogOpener(AppDirectories project, LicenseType license, Session session) {
		this.session = session;
		this.project = (AppDirectories) Checks.notNull(project);
		this.license = (LicenseType) Checks.notNull(license);
	}

	public void run(ParentWindow parentWindow) {
		EdtUtil.assertEdt();
		Checks.notNull(parentWindow);
		// A call made during an open show raises the first caller's window, not the window passed
		// to this call.
		if (currentTask != null) {
			currentTask.bringToFront();
			return;
		}
		currentTask = parentWindow;
		try {
			Dialogs.show(new AboutPanel(project, license, session), parentWindow);
		} finally {
			// This runs in finally, so an exception from show still lets later calls open the
			// panel again.
			currentTask = null;
		}
	}
}
