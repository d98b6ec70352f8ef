/*
 * Deletes one group of repository-relative paths and reports each deletion to a selection
 * listener. The paths are copied and sorted by name, then walked through an iterable that also
 * receives the progress monitor. Each path is resolved to a file and deleted, either as a whole
 * directory tree or as a single entry. Cancellation ends the loop quietly, and the first failed
 * deletion records an error and throws, leaving the remaining paths untouched.
 */
package norterex;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Deletes files from a repository and updates the file index accordingly. Directories are
 * deleted recursively if requested.
 */
final class FileDeleteOperation extends GroupedOperation {
	/**
	 * Only affects directories; when false, a directory is passed to File.delete and so fails
	 * unless it is empty.
	 */
	private final boolean recursive;

	public FileDeleteOperation(Collection items, boolean recursive) {
		super(items);
		this.recursive = recursive;
	}

	@Override
	protected void processGroup(List group, RepositoryContext3 context,
								MessageSink errors, SelectionListener4 listener,
								Request monitor, Monitor control) throws ProgramException {
		FileResolver2 repository = context.getRepository();
		logger.info("Delete " + group + " from " + repository + " (recursively=" + recursive + ")");

		// Sorting a copy keeps the caller's group in its original order.
		List<UnixPath> sortedGroup = new ArrayList<>(group);
		Collections.sort(sortedGroup, RefOrder.NAME);

		for (UnixPath relativePath : (Iterable<UnixPath>) new ObjectIterable(sortedGroup, monitor)) {
			if (control.isCancelled()) {
				return;
			}

			File file = repository.resolveFile(relativePath);
			// Paths that no longer exist are skipped with no error and no listener call.
			if (!file.exists()) {
				continue;
			}

			// A symbolic link to a directory falls to the else branch, so only the link is removed
			// and its target is not walked.
			if (recursive && file.isDirectory() && !Files.isSymbolicLink(file.toPath())) {
				monitor.accept(UiMessages.localize("Deleting directory " + file.getAbsolutePath()));
				// Directories are reported with infinite depth before deletion; single files are
				// reported with empty depth only after they are removed.
				listener.onSelect(relativePath, Depth.INFINITY);
				if (!FileUtils2.deleteRecursively(file)) {
					errors.error("Could not recursively delete '" + file.getAbsolutePath() + "'");
					// The exception ends the whole group; entries already deleted stay deleted.
					throw new ProgramException();
				}
			} else {
				monitor.accept(UiMessages.localize("Deleting file " + file.getAbsolutePath()));
				if (!file.delete()) {
					errors.error("Could not delete '" + file.getAbsolutePath() + "'");
					throw new ProgramException();
				}
				listener.onSelect(relativePath, Depth.EMPTY);
			}
		}
	}
}
