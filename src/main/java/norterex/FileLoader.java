package norterex;

import java.io.File;

/**
 * Loads a file into the given workspace; DeferredRunnable calls it later with the arguments it
 * captured.
 */
public interface FileLoader
{
	void load(File file, Workspace2 workspace, Preferences preferences, RepositoryContext context);
}
