package norterex;

import java.io.File;

/**
 * A typed path split into an existing directory and an optional file name within it.
 */
final class ResolvedPath {
	private final File directory;
	private final String fileName;

	ResolvedPath(File directory, String fileName) {
		this.directory = Checks.notNull(directory);
		this.fileName = fileName;
	}

	public File getDirectory() {
		return directory;
	}

	/**
	 * Null when only a directory was given.
	 */
	public String getFileName() {
		return fileName;
	}
}
