package norterex;

import java.io.File;

/**
 * Holds the root directory of the working tree that is being opened.
 */
interface RepositoryHolder {
	/**
	 * The directory offered first, or null for none.
	 */
	File getDefaultFile();

	void setRootFile(File file);
}
