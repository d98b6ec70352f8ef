/*
 * Stores the file as the dialog's Git executable, then advances the setup dialog to its next item.
 */
package norterex;

import java.io.File;

class FileCleanupTask implements Runnable {
	final File file;
	final SetupDialog owner;

	FileCleanupTask(SetupDialog owner, File file) {
		this.owner = owner;
		this.file = file;
	}

	public void run() {
		this.owner.optionsStore.setGitExecutable(this.file);
		this.owner.showNextItem();
	}
}
