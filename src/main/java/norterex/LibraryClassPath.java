/*
 * Keeps one shared, growing list of File paths, seeded during class initialization with where this
 * class was loaded from.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LibraryClassPath {

	private static final TraceLogger log = ServiceLocator.find("q.libraryLoader");

	private static final LibraryClassPath instance = new LibraryClassPath();

	public static LibraryClassPath getInstance() {
		return instance;
	}

	private final List paths = new ArrayList();

	private LibraryClassPath() {
		addLocationOfClass();
	}

	public void addPath(File path) {
		Checks.notNull(path);
		paths.add(path);
	}

	/**
	 * A file location, such as an archive, contributes its parent directory; a null location adds
	 * nothing.
	 */
	private void addLocationOfClass() {
		File location = ClassUtils.getClassLocation(getClass());
		if (location == null) {
			return;
		}
		if (location.isFile()) {
			// the class location is a file, so add its directory
			addPath(location.getParentFile());
		} else {
			addPath(location);
		}
	}

}
