/*
 * Collects status entries whose paths are still in the pending set. Each path is removed from the
 * set on its first entry, so it is handled at most once. The path is added to result when its
 * working-tree status is not clean, except when it is removed in the index and untracked in the
 * working tree. Ref changes are ignored, and check returns false.
 */
package norterex;

import java.util.List;
import java.util.Set;

class UnselectedItemCollector implements ListenerRegistry3 {
	final Set pending;
	final List result;
	final StageAndCommitTask owner;



	UnselectedItemCollector(StageAndCommitTask ownerTask, Set p, List list) {
		owner = ownerTask;
		pending = p;
		result = list;
	}

	public void addSelectionListener(FileStatusPair x) {
		UnixPath path = x.getSource();
		if (!pending.remove(path)) {
			return;
		}

		ChangeStatus depth = x.getIndexStatus() != null ? x.getIndexStatus().getType() : null;
		FileStatus2 action = x.getWorkingTreeStatus() != null ? x.getWorkingTreeStatus().getType() : null;

		if (depth == ChangeStatus.REMOVED && action == FileStatus2.UNTRACKED) {
			return;
		}

		if (!FileStatus2.isClean(action)) {
			result.add(path);
		}
	}

	public void addChangeListener(RefChange ref) {
	}

	public boolean check() {
		return false;
	}
}
