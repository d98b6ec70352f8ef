/*
 * Accepts a file only if it exists, is not a directory and is readable. The first check that fails
 * shows a dialog titled with the given name and parented to the owner, then rejects the file.
 */
package norterex;

import java.io.File;

public final class FileReadabilityValidator implements FileAcceptor {

	private final String name;
	private final ParentWindow owner;

	public FileReadabilityValidator(final String name, final ParentWindow owner) {
		super();

		this.name = Checks.notNull(name);
		this.owner = Checks.notNull(owner);
	}

	@Override
	public boolean accept(final File file) {
		// Existence is tested first, so the directory and readability messages never appear for a
		// missing path.
		if (!file.exists()) {
			Dialogs.showDebugDialog(this.name, UiMessages.getFileDoesNotExistMessage(file), null, this.owner);
			return false;
		}
		if (file.isDirectory()) {
			Dialogs.showDebugDialog(this.name, UiMessages.getDirectorySpecifiedOpenMessage(), null, this.owner);
			return false;
		}

		final boolean canRead = file.canRead();
		if (!canRead) {
			Dialogs.showDebugDialog(this.name, UiMessages.getFileNotReadableMessage(file), null, this.owner);
			return false;
		}

		return true;
	}

}
