/*
 * Maps between files under a fixed root directory and UnixPath locations relative to that root.
 */
package norterex;

import java.io.File;

public class FileLocation implements FileResolver2 {
	private final File root;

	public FileLocation(File root) {
		String path = root.getPath();
		// Only one trailing separator is stripped, so "a/b/" becomes "a/b" but "a/b//" becomes
		// "a/b/".
		if (path.endsWith("/") || path.endsWith("\\"))
			root = new File(path.substring(0, path.length() - 1));
		this.root = root;
	}

	public File resolveFile(UnixPath location) {
		File file;
		// The root location maps to the root directory itself instead of being joined onto it as a
		// child path.
		if (UnixPath.ROOT.equals(location))
			file = root;
		else
			file = new File(root, location.getPath());
		return file;
	}

	public UnixPath toLocation(File file) {
		UnixPath location = UnixPath.relativeTo(root, file);
		Checks.notNull(location);
		return location;
	}
}
