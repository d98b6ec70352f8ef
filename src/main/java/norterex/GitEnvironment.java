package norterex;

import java.io.File;

/**
 * Where git commands started by the application keep their helper files, such as message files.
 */
public final class GitEnvironment {

	private GitEnvironment() {
	}

	/**
	 * The application's temporary directory, or the system temp directory when that could not be
	 * created.
	 */
	public static File getDefault() {
		return TempFiles.ROOT != null ? TempFiles.ROOT : new File(System.getProperty("java.io.tmpdir"));
	}
}
