/*
 * Records file events beneath one root directory as root-relative paths, split into two sets:
 * paths only modified and paths completed. onEvent fills the sets and cancel removes paths and
 * their children. snapshot turns both into ProjectLocation objects flagged by set, and clear
 * empties them. A separate acquire/release counter tracks outstanding users. Every public method
 * synchronizes on the instance, so watcher and consumer threads can share it.
 */
package norterex;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class FileChangeSet {
	private static final TraceLogger LOG = ServiceLocator.find("sc.filewatcher.changes");

	/**
	 * A path is never in both sets at once: adding to completed removes it from here, and a
	 * completed path is not added here.
	 */
	private final Set modified = new HashSet();
	private final Set completed = new HashSet();
	private final File root;
	private final UnixPath rootPath;
	/**
	 * Incremented by acquire and decremented by release; only its reaching zero is reported.
	 */
	private int pendingCount;

	public FileChangeSet(File f) {
		Checks.notNull(f);

		root = f;
		rootPath = toPath(root);
	}

	/**
	 * Returns a new set on each call, so later events do not change a snapshot already handed out.
	 */
	public synchronized Set snapshot() {
		Set set = new HashSet();

		for (UnixPath ob : (Set<UnixPath>) modified) {
			set.add(new ProjectLocation(ob, true, root));
		}

		for (UnixPath ob : (Set<UnixPath>) completed) {
			set.add(new ProjectLocation(ob, false, root));
		}

		return set;
	}

	public synchronized File getRoot() {
		return root;
	}

	public synchronized void acquire() {
		pendingCount++;
	}

	/**
	 * Returns true only for the call that brings the count back to exactly zero.
	 */
	public synchronized boolean release() {
		pendingCount--;
		return pendingCount == 0;
	}

	public synchronized void clear() {
		modified.clear();
		completed.clear();
	}

	public synchronized void onEvent(FileEvent event) {
		File changedFile = event.getFile();
		// Normalizes separators to '/' and makes the path relative to the root; relativeSuffix
		// yields null for files outside it.
		UnixPath changedPath = UnixPath.parse(changedFile.getAbsolutePath().replace(File.separatorChar, '/')).relativeSuffix(rootPath);

		// changed file outside the root directory
		if (changedPath == null) {
			return;
		}

		int type = event.getKind();

		// Event kinds 4, 128 and 64 count as modifications. Every other kind marks the path
		// completed.
		final boolean isModification = (type == 4)
			|| (type == 128)
			|| (type == 64);

		// Once completed, a path ignores further modifications until clear or cancel removes it.
		if (isModification && !completed.contains(changedPath)) {
			modified.add(changedPath);

			if (LOG.isDebugEnabled()) {
				LOG.debug("Added modified " + changedPath + " to changeset " + root);
			}
		} else if (!isModification) {
			completed.add(changedPath);
			modified.remove(changedPath);

			if (LOG.isDebugEnabled()) {
				LOG.debug("Added complete " + changedPath + " to changeset " + root);
			}
		}
	}

	public synchronized void cancel(UnixPath ob, boolean recursive) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Going to cancel " + ob + " " + (recursive ? "recursively" : "") + " from changeset " + root);
		}

		removeMatching(modified, ob, recursive, rootPath);
		removeMatching(completed, ob, recursive, rootPath);

		if (LOG.isDebugEnabled()) {
			LOG.debug("Still keeping " + modified + " " + completed);
		}
	}

	private static UnixPath toPath(File file) {
		return UnixPath.parse(file.getAbsolutePath().replace('\\', '/'));
	}

	/**
	 * Removes keys equal to u or directly under it. With recursive set, it also removes any key
	 * for which relativeSuffix(u) is non-null, that is, any deeper descendant.
	 */
	private static void removeMatching(Set keys, UnixPath u, boolean recursive, UnixPath project) {
		for (Iterator it = keys.iterator(); it.hasNext();) {
			UnixPath key = (UnixPath) it.next();

			if (key.equals(u) || ((key.getParentPath() != null) && key.getParentPath().equals(u))
				|| (recursive && key.relativeSuffix(u) != null))
			{
				if (LOG.isDebugEnabled()) {
					LOG.debug("Cancelled directory " + key + " from changeset " + project);
				}

				it.remove();
			}
		}
	}
}
