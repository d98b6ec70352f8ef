/*
 * Shows commits in a FileListView driven by a RevisionSelector and turns the selection into branch
 * data. getBranches sorts the selected CommitGraphIcon items and pairs each commit node with its
 * local and remote branch refs in a CommitFileList. getSingleBranch, getBranch and
 * getBranchesNamed narrow or check that list, and the last two throw FormException pointing at the
 * tree. Refreshing runs an OpenBranchTask on an ActionQueue over the context's executor. loadRef
 * reloads the selector for a ref and reselects the previously selected commits that are still
 * present.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public final class ReferenceTree
{
	private final FileListView tree;
	private final RevisionSelector rootNode;
	final TreeContext context;
	private final ParentWindow owner;
	final TaskHandler executor;
	final RepositoryLocation repository;
	private GraphNodeList currentRef;

	public ReferenceTree(RepositoryLocation osPath, TreeContext context, ParentWindow owner)
	{
		this.context = context;
		this.executor = ActionQueue.create(context.getExecutor());
		this.owner = owner;

		this.tree = new FileListView(context.getSource(), context);

		this.rootNode = new RevisionSelector("Root", tree);
		this.repository = osPath;
	}

	public GitRef getRootNode()
	{
		return rootNode.getSelectedRevision();
	}

	public List getBranches()
	{
		List selectedItems = tree.getSelectedItems();
		// Collections.sort reorders the list that getSelectedItems returned in place, using a
		// comparator that is given this tree.
		Collections.sort(selectedItems, new ReverseComparator(this));

		List refs = new ArrayList();
		for (Iterator iterator = selectedItems.iterator(); iterator.hasNext(); ) {
			CommitGraphIcon icon = (CommitGraphIcon)iterator.next();
			List labels = icon.getRefLabels();

			// reduces refs to branches and remote branches
			List branches = new ArrayList();
			for (Iterator iterator2 = labels.iterator(); iterator2.hasNext(); ) {
				GitRef ref = (GitRef)iterator2.next();
				if (ref.isBranch() || ref.isRemote()) {
					branches.add(ref);
				}
			}

			// Each selected commit yields one entry, even when it has no branch refs; its branch
			// list is then empty.
			refs.add(new CommitFileList(icon.getNode(), branches));
		}

		return refs;
	}

	public CommitFileList getSingleBranch()
	{
		List branches = getBranches();
		// Null both when nothing is selected and when several commits are; for example, two
		// selected commits give size 2 and therefore null.
		return branches.size() == 1 ? (CommitFileList)branches.get(0) : null;
	}

	public void addItem(CommandAction action)
	{
		tree.removeHandler(action);
	}

	public FileListView getTree()
	{
		return tree;
	}

	public GraphNodeList getCurrentRef()
	{
		return currentRef;
	}

	public void refresh()
	{
		refreshTree(false);
	}

	public void refreshTree(boolean buildMerged)
	{
		// refresh passes false for buildMerged; the flag only reaches OpenBranchTask.
		ActionButtonPanel.show(new OpenBranchTask(this, owner, buildMerged), executor, "Refresh", true, owner);
	}

	public JComponent createPanel()
	{
		JScrollPane scrollPane = tree.getScrollPane();

		FormBuilder builder = new FormBuilder();
		builder.addLabelColumn();
		builder.addGapColumn();
		builder.addFillColumn();
		builder.addRow();
		builder.addRelatedGapRow();
		builder.getRightGap();

		builder.addField(rootNode.getHistory(), 0, 0);
		// The scroll pane goes in row 2, below the root selector field, and spans all three
		// columns.
		builder.add(scrollPane, 2, 0, 1, 3);

		return builder.build();
	}

	public CommitFileList getBranch(String description) throws FormException
	{
		CommitFileList branch = getSingleBranch();
		// Any result other than exactly one selected commit is reported as a form error at the
		// tree.
		if (branch == null) {
			throw new FormException(tree.getComponent(), description);
		}

		return branch;
	}

	public List getBranchesNamed(String description) throws FormException
	{
		List branches = getBranches();
		if (branches.isEmpty()) {
			throw new FormException(tree.getComponent(), description);
		}

		return branches;
	}

	public void applyTo(MnemonicAssigner ex)
	{
		rootNode.getHistory().addTo(ex);
	}

	public void setShowAll(boolean showAll)
	{
		rootNode.setAutoUpdate(showAll);
		tree.setViewEnabled(showAll);
	}

	public void collapseAll()
	{
		rootNode.getHistory().activate(false);
	}

	/**
	 * Loads the given ref and keeps the selection of commits that are still shown.
	 */
	void loadRef(GraphNodeList ref)
	{
		// remember selection as commit ids set
		Set oldIdSelection = new CustomHashSet();
		// Ids are collected before load is called, because matching afterwards is by commit id
		// against the nodes that load returns.
		for (Iterator iterator = tree.getSelectedItems().iterator(); iterator.hasNext(); ) {
			CommitGraphIcon node = (CommitGraphIcon)iterator.next();
			oldIdSelection.add(node.getCommit().getCommit());
		}

		currentRef = ref;
		CommitLogLoader renderer = CommitLogLoader.create(ref, repository.getRepository(), context.getBranchSource(), rootNode, new DelegatingListener(this), owner);
		List newSelection = rootNode.load(ref, new GraphLayoutCache(), renderer);

		List validSelection = new ArrayList();
		for (Iterator iterator = newSelection.iterator(); iterator.hasNext(); ) {
			CommitGraphIcon node = (CommitGraphIcon)iterator.next();
			// Nodes without a commit are skipped. For example, if commits A and B were selected
			// and only A appears in the new list, only A's node is reselected.
			if (node.getCommit() != null && oldIdSelection.contains(node.getCommit().getCommit())) {
				validSelection.add(node);
			}
		}

		// If none of the old commits match, the selection is left as load left it.
		if (validSelection.size() > 0) {
			tree.selectItems(validSelection);
		}

		tree.requestViewFocus();
	}

	public void setSelected(String revision)
	{
		// A null revision leaves the current selection unchanged.
		if (revision != null) {
			rootNode.setSelectedRevision(GitRef.fromName(revision));
		}
	}

	public String getSelectedName()
	{
		GitRef selectedRevision = rootNode.getSelectedRevision();
		return selectedRevision != null ? selectedRevision.getFullName() : null;
	}
}
