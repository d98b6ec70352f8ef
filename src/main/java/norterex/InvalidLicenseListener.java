package norterex;

/**
 * Displays a dialog informing the user about an invalid license file.
 */
public final class InvalidLicenseListener implements LifecycleListener {

	private final ParentWindow licenseFile;

	/**
	 * @param licenseFile
	 *            the parent window of the dialog
	 */
	public InvalidLicenseListener(ParentWindow licenseFile) {
		// A null parent window is rejected here, before any dialog can be shown.
		this.licenseFile = Checks.notNull(licenseFile);
	}

	public void onStop() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	/**
	 * The dialog is shown only on pause. All other lifecycle callbacks do nothing.
	 */
	public void onPause() {
		Dialogs.showDialog("Invalid License File",
				"Your license file is invalid.",
				"Please provide a valid license file.",
				licenseFile);
	}

	public void onClose() {
	}
}
