package norterex;

import java.io.File;

/**
 * Holds the file chosen on one page, so other pages and later dialogs can read it back; null
 * until a file is set.
 */
final class FileHolder {
	private File file;

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
}
