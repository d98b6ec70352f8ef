package norterex;

import com.miratra.norterex.ssh.CredentialStore;

/**
 * What the preferences dialog (AppContext) is opened with: the stores it edits, how to read and
 * write them, and what to do once the user confirmed the changes.
 */
interface OpenRequest {

	CredentialStore getCredentials();

	ReferenceCacheStore getCacheStore();

	TaskRunner2 getTaskRunner();

	/**
	 * The accelerator settings edited on the keyboard shortcuts page.
	 */
	AcceleratorSettings getSource();

	/**
	 * Reads and writes the accelerator settings.
	 */
	SettingsRegistry getItemSource();

	/**
	 * The menu the keyboard shortcuts page lists actions from.
	 */
	MenuGroup getMenu();

	SettingsStore2 getSettings();

	/**
	 * Reads and writes the settings store.
	 */
	SettingsMaps getSettingsMaps();

	/**
	 * Runs after the dialog was confirmed and the edited settings were written back.
	 */
	void complete();
}
