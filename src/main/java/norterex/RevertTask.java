/*
 * Reverts a group of paths by scanning their status and sorting them into conflicted, changed,
 * added and missing lists. It then runs one operation per non-empty list, each reporting to its
 * own quarter of the request's progress. The revertToHead flag decides whether index-modified
 * paths go to the changed list and whether added paths are also put in the missing list.
 * Afterwards any pending commit message on the callback is cleared, and the group is selected in
 * the GUI at infinite depth.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final class RevertTask extends GroupedOperation {
	private final boolean revertToHead;
	private final CommitSettings callback;

	public RevertTask(final Collection paths, boolean revertToHead, final CommitSettings callback) {
		super(paths);
		this.revertToHead = revertToHead;
		this.callback = callback;
	}

	@Override
	protected void processGroup(final List group, final RepositoryContext3 context, final MessageSink sink, final SelectionListener4 gui, final Request request, final Monitor progress) throws ProgramException {
		RevertTask.logger.info("Revert " + group + " (revertToHead=" + this.revertToHead + ")");
		List changed = new ArrayList();
		List added = new ArrayList();
		List conflicts = new ArrayList();
		List missing = new ArrayList();

		ViewContext viewContext = new ViewContext(context.getIndexStore(), context.getExecutor(), Condition4.DEFAULT, context.getSettings(), context.getContext());
		StatusScanner2 statusScanner = StatusScanner2.create(viewContext);
		ReferenceIndex statusCache = ReferenceIndex.build(statusScanner, new HashSet(group));
		Iterator it = statusCache.getNodes().iterator();
		while (it.hasNext()) {
			UnixPath path = (UnixPath) it.next();
			FileStatusPair fp = (FileStatusPair) statusCache.getInfo(path);
			// Paths with no file status pair are collected only when their type is one of the two
			// submodule-modified states; any other such path is ignored.
			if (fp == null) {
				RefChange statusData = statusCache.getObject(path);
				FileStatus3 fs = statusData.getType();
				if (fs == FileStatus3.submoduleModifiedWtIndex || fs == FileStatus3.submoduleModifiedIndex) {
					missing.add(path);
				}
			} else {
				ChangeStatus is = fp.getIndexStatus().getType();
				if (is == ChangeStatus.ADDED) {
					added.add(path);
					if (this.revertToHead) {
						/* need to unstage added files */
						missing.add(path);
					}
				} else {
					if (is == ChangeStatus.CONFLICTED) {
						conflicts.add(path);
					} else {
						// Any index status other than added or conflicted lands here.
						if (this.revertToHead) {
							changed.add(path);
						} else {
							added.add(path);
						}
					}
				}
			}
		}

		CommandProcessor queue = context.getQueries();
		ActionExecutor executor = context.getWriter();
		if (conflicts.size() > 0) {
			queue.addFiles(conflicts, false, false, sink, new OutputAdapter(SubProgress.slice(request, 0, 4)));
		}

		if (changed.size() > 0) {
			executor.execute(changed, true, sink, new OutputAdapter(SubProgress.slice(request, 1, 4)));
		}

		if (added.size() > 0) {
			executor.execute(added, false, sink, new OutputAdapter(SubProgress.slice(request, 2, 4)));
		}

		if (missing.size() > 0) {
			/* unstage added files */
			OutputAdapter sink2 = new OutputAdapter(SubProgress.slice(request, 3, 4));
			// Which execute overload runs depends on whether the index store reports a head.
			if (context.getIndexStore().getHead() != null) {
				executor.execute(missing, sink, sink2);
			} else {
				executor.execute(missing, true, false, sink, sink2);
			}
		}

		if (this.callback != null) {
			this.callback.setPendingCommitMessage((String) null);
		}

		gui.onSelectItems(group, Depth.INFINITY);
	}
}
