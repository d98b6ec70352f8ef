package norterex;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Removes a group of paths. Tracked files and directories are removed from the repository with
 * git rm and stay on disk unless deleteLocally is set; untracked and ignored ones can only be
 * deleted from disk, which happens only with deleteLocally.
 */
final class RemoveTask extends GroupedOperation {
	private final boolean deleteLocally;

	public RemoveTask(final Collection locations, boolean deleteLocally) {
		super(locations);
		this.deleteLocally = deleteLocally;
	}

	@Override
	protected void processGroup(final List group, final RepositoryContext3 context, final MessageSink sink, final SelectionListener4 gui, final Request request, final Monitor progress) throws ProgramException {
		RemoveTask.logger.info("Remove " + group + " (deleteLocally=" + this.deleteLocally + ")");
		List files = new ArrayList();
		List directories = new ArrayList();
		List untracked = new ArrayList();

		ViewContext viewContext = new ViewContext(context.getIndexStore(), context.getExecutor(), Condition4.DEFAULT, context.getSettings(), context.getContext());
		StatusScanner2 statusScanner = StatusScanner2.create(viewContext);
		ReferenceIndex statusCache = ReferenceIndex.build(statusScanner, new HashSet(group));
		// A file without an index entry and a directory the scanner reports as untracked or
		// ignored are not known to git.
		for (Iterator it = statusCache.getNodes().iterator(); it.hasNext();) {
			UnixPath path = (UnixPath) it.next();
			FileStatusPair fp = statusCache.getInfo(path);
			if (fp == null) {
				FileStatus3 fs = statusCache.getObject(path).getType();
				if (fs == FileStatus3.untracked || fs == FileStatus3.ignored) {
					untracked.add(path);
				} else {
					directories.add(path);
				}
			} else if (fp.getIndexStatus() == null) {
				untracked.add(path);
			} else {
				files.add(path);
			}
		}

		ActionExecutor executor = context.getWriter();
		// The batches run in a fixed order: files, directories, untracked; each gets one third of
		// the progress. Forced, since the user picked exactly these files to remove.
		if (files.size() > 0) {
			executor.execute(files, !this.deleteLocally, true, sink, new OutputAdapter(SubProgress.slice(request, 0, 3)));
		}

		for (Iterator it = directories.iterator(); it.hasNext();) {
			executor.execute((UnixPath) it.next(), !this.deleteLocally, sink, new OutputAdapter(SubProgress.slice(request, 1, 3)));
		}

		if (this.deleteLocally) {
			for (Iterator it = untracked.iterator(); it.hasNext();) {
				File file = context.getRepository().resolveFile((UnixPath) it.next());
				boolean deleted = file.isDirectory() && !Files.isSymbolicLink(file.toPath()) ? FileUtils2.deleteRecursively(file) : file.delete();
				if (!deleted && file.exists()) {
					throw new ProgramException("Could not delete " + file);
				}
			}
		}

		// The whole group is selected again, recursively, so the views pick up the new states.
		gui.onSelectItems(group, Depth.INFINITY);
	}
}
