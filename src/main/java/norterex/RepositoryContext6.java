/*
 * Exposes one repository's name, directory, config, settings, index and state.
 */
package norterex;

import java.io.File;

public interface RepositoryContext6
{
	String getName();

	StreamOpener getConfig();

	Task getSettings();

	File getDirectory();

	ReaderFactory2 getIndex();

	Config getState();
}
