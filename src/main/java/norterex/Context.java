package norterex;

import java.io.File;

/**
 * A handle to one repository: resolves paths inside its directory to files and back.
 */
public interface Context extends FileResolver2 {

	/**
	 * Returns the path of the file relative to the repository directory; the file must lie
	 * inside it.
	 */
	UnixPath toGitDir(File file);

	/**
	 * Returns the directory containing the repository.
	 */
	File getGitDirectory();

}
