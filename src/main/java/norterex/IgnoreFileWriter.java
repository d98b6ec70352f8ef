/*
 * Appends ignore patterns to .gitignore files one path at a time. For each path it looks up the
 * pattern keyed by repository and path, loads the .gitignore in the parent directory, adds the
 * pattern, drops duplicate entries and saves. After a save the file manager is told about the
 * directory with IMMEDIATES depth and the path with EMPTY depth. A read or write failure becomes a
 * ProgramException naming the file's absolute path and stops the remaining paths, while earlier
 * paths stay saved.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class IgnoreFileWriter extends GroupedOperation {

	private static final TraceLogger log = ServiceLocator.find("norterex.core.client");

	private final Map patterns;

	public IgnoreFileWriter(Collection items, Map pats) {
		super(items);
		patterns = pats;
	}

	@Override
	protected void processGroup(List files, RepositoryContext3 gitContext, MessageSink out, SelectionListener4 fileManager, Request rep, Monitor pm) throws ProgramException {
		log.debug("Ignore " + files + " (pattern=" + patterns + ")");

		for (Iterator it = files.iterator(); it.hasNext(); ) {
			UnixPath path = (UnixPath) it.next();
			UnixPath dir = path.getParentPath();
			Checks.notNull(dir);

			GlobPattern ignorePattern = (GlobPattern) patterns.get(new RepositoryLocation((Context) gitContext.getRepository(), path));
			Checks.notNull(ignorePattern);

			File base = gitContext.getRepository().resolveFile(dir);
			File ignoreFile = new File(base, ".gitignore");

			EntryFile f;
			try {
				f = EntryFile.load(ignoreFile);
			} catch (IOException e) {
				throw new ProgramException("Could not read file " + ignoreFile.getAbsolutePath() + ".", e);
			}

			f.add(ignorePattern);
			f.removeDuplicates();

			try {
				f.save();

				fileManager.onSelect(dir, Depth.IMMEDIATES);
				fileManager.onSelect(path, Depth.EMPTY);
			} catch (IOException e) {
				throw new ProgramException("Could not write file " + ignoreFile.getAbsolutePath() + ".", e);
			}
		}
	}
}
