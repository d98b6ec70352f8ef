/*
 * Tracks which commits in a commit list are to be rebased onto a chosen branch. Rows the branch
 * cannot reach form the excluded set, which is recomputed when the branch changes. On each update
 * the one or two selected rows give a start and an optional end, and the excluded rows reached
 * from start but not beyond end become rebaseable. Each update then sets a status message and
 * notifies listeners. The create method attaches handlers for the table model, the selection and
 * the preference that hold this controller.
 */
package norterex;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class TableController implements AppEvent {
	public static TableController create(ReferenceTree commitList, BooleanPreference branchInfo) {
		FileListView table = commitList.getTree();
		table.setSelectionModel2(new IndexSelectionModel());

		TableController controller = new TableController(table, branchInfo);
		table.addModelListener(new TableChangeHandler(controller));
		table.addSelectionListener(new SelectionForwarder(controller));
		branchInfo.addListener(new ChangeForwarder(controller));

		return controller;
	}

	private final ListenerList listeners = new ListenerList();
	private final Set excluded = new HashSet();
	private final BooleanPreference branchInfo;
	private final FileListView commitList;

	private String message;
	private boolean valid;
	private CommitGraphIcon start;
	private CommitGraphIcon end;
	private TreeNode2 branch;
	private Set rebaseable;

	private TableController(FileListView commitList, BooleanPreference branchInfo) {
		this.commitList = commitList;
		this.branchInfo = branchInfo;
	}

	public CommitGraphIcon getStart() {
		return start;
	}

	public CommitGraphIcon getEnd() {
		return end;
	}

	/**
	 * Returns a read-only view, or null when no start or no branch is set.
	 */
	public Set getRebaseable() {
		return rebaseable != null ? Collections.unmodifiableSet(rebaseable) : null;
	}

	public String getMessage() {
		return message;
	}

	public boolean isValid() {
		return valid;
	}

	public boolean isExcluded(CommitGraphIcon link) {
		return excluded.contains(link);
	}

	public boolean isSelected(CommitGraphIcon link) {
		return rebaseable != null && rebaseable.contains(link);
	}

	public void setBranch(TreeNode2 branch) {
		this.branch = branch;
		computeExcluded();
		update();
	}

	public void addListener(EventHandler listener) {
		this.listeners.addListener(listener);
	}

	private void setStatus(boolean valid, String message) {
		this.valid = valid;
		this.message = message;
	}

	final void update() {
		setStatus(false, null);
		List selected = this.commitList.getSelectedItems();
		if (selected.size() < 1) {
			this.start = null;
			this.end = null;
			setStatus(true, "Select at least one commit to rebase.");
		}
		else if (selected.size() > 2) {
			this.start = null;
			this.end = null;
			setStatus(true,
							 "Select either one commit (single or range start) or two commits (range start and end).");
		}
		else if (selected.size() == 1) {
			this.start = (CommitGraphIcon) selected.get(0);
			// With one selection, the preference decides whether that commit is also the range end
			// or the range stays open.
			this.end = this.branchInfo.getBool() ? this.start : null;
		}
		else {
			// start is the one with the lower depth
			CommitGraphIcon link0 = (CommitGraphIcon) selected.get(0);
			CommitGraphIcon link1 = (CommitGraphIcon) selected.get(1);
			// On equal depths link1 becomes start and link0 becomes end; depths 3 and 7 put start
			// at the depth-3 commit.
			this.start = link0.getNode().getDepth() < link1.getNode().getDepth() ? link0 : link1;
			this.end = link0.getNode().getDepth() < link1.getNode().getDepth() ? link1 : link0;
		}

		if (this.start == null || this.branch == null)
			this.rebaseable = null;
		else {
			computeRebaseable(this.start.getNode(), this.end != null ? this.end.getNode() : null, this.branch);

			// An empty excluded set means the branch reaches every row, so there is nothing to
			// pick from.
			if (this.excluded.isEmpty()) {
				setStatus(true, "Nothing to rebase found in this branch, please take a different one.");
			}
			else if (this.rebaseable.isEmpty()) {
				setStatus(true, "Nothing to rebase selected.");
			}
			else {
				setStatus(false,
								 this.rebaseable.size() > 1 ? this.rebaseable.size() +
								" commits selected for rebase." : "One commit selected for rebase.");
			}
		}

		this.listeners.notifyListeners(this);
	}

	/**
	 * Needs the branch set first. setBranch calls it before update because computeRebaseable only
	 * considers rows in this set.
	 */
	final void computeExcluded() {
		this.excluded.clear();
		if (this.branch == null)
			return;

		ReachabilityMatrix reach = ReachabilityMatrix.computeClosure(Collections.singleton(this.branch));

		// collect the rows which the branch does not reach
		for (Iterator it = this.commitList.getRows().iterator(); it.hasNext();) {
			CommitGraphIcon link = (CommitGraphIcon) it.next();

			TreeNode2 node = link.getNode();
			if (!reach.reaches(this.branch, node))
				this.excluded.add(link);
		}
	}

	private void computeRebaseable(TreeNode2 start, TreeNode2 end, TreeNode2 newStart) {
		this.rebaseable = new HashSet();

		Set nodes = new HashSet();
		nodes.add(newStart);
		nodes.add(start);
		if (end != null)
			nodes.add(end);

		ReachabilityMatrix reach = ReachabilityMatrix.computeClosure(nodes);

		// take the collected rows reached from start, skipping those also reached from a different end
		for (Iterator it = this.commitList.getRows().iterator(); it.hasNext();) {
			CommitGraphIcon link = (CommitGraphIcon) it.next();
			// Only rows the branch cannot reach are candidates.
			if (!this.excluded.contains(link))
				continue;

			TreeNode2 kid = link.getNode();

			// Keeps rows reached from start and drops those also reached from end, except end
			// itself. If start reaches A and B and end is B, which reaches A, then A is skipped
			// and B is kept.
			if (!reach.reaches(start, kid) || (end != null && end != kid && reach.reaches(end, kid)))
				continue;

			this.rebaseable.add(link);
		}
	}
}
