/*
 * Looks up the GitRepository record for a file and accepts records through store.
 */
package norterex;

import java.io.File;

public interface FileEntryStore {
	public GitRepository lookup(File file);

	public void store(GitRepository info);
}
