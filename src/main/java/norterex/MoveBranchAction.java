package norterex;

import java.util.List;

final class MoveBranchAction extends BaseCommandPanel {

	private final TreeSectionPanel branchTree;

	public MoveBranchAction(TreeSelectionTracker tracker, TreeSectionPanel branchTree) {
		super(tracker);

		this.branchTree = Checks.notNull(branchTree);

		setName(UiMessages.getMoveDownLabel());
		setAccelerator(KeyNavigationView.NEXT_KEY);

		tracker.addListener(this);
	}

	/**
	 * Needs a single selection with a node. A node not directly in the source's child list gets
	 * index -1, which also enables the action. Only the last node of that list disables it.
	 */
	protected boolean canMoveDown(TreeSelectionTracker tracker) {
		ValueNode2 valueNode = (ValueNode2) tracker.getSingleSelected();
		if( valueNode == null )
			return false;
		CommitTreeNode node = valueNode.getValue();
		if( node == null )
			return false;
		
		FolderNode folder = branchTree.getCurrentSource();
		Checks.notNull(folder);
		List list = folder.getNodes();
		int index = list.indexOf(node);
		return index < list.size()-1;
	}

	protected void moveDown(TreeSelectionTracker tracker) {
		ValueNode2 valueNode = (ValueNode2) tracker.getSingleSelected();
		moveNode(branchTree.getCurrentSource(), valueNode.getValue());
		branchTree.selectItem(valueNode.getValue());
	}

	private void moveNode(FolderNode rootFolder, CommitTreeNode node) {
		
		NodeList parent = rootFolder.findParent(node);
		Checks.notNull(parent);
		
		ProjectHolder commit = node.getCommit();
		
		SortedProjects refInfo = parent.getRefInfo();
		// When the parent holds a SortedProjects, the commit is taken out of it and inserted right
		// after it in its own parent folder.
		if( refInfo != null ) {
			// voila, we should do an insert
			Checks.notNull(commit);
			refInfo.removeNode(commit);
			
			FolderNode refParentNode = rootFolder.findParent(refInfo).getChildren();
			Checks.notNull(refParentNode);
			int refIndex = refParentNode.getNodes().indexOf(refInfo);
			Checks.check(refIndex >= 0);
			
			refParentNode.insertNode(commit, refIndex+1);
			return;
		}
		
		FolderNode folder = parent.getChildren();
		Checks.notNull(folder);
		
		int index = folder.getNodes().indexOf(node);
		Checks.check(index >= 0);
		
		// A node at the end of its folder moves out to just after that folder in the enclosing
		// folder.
		if( index >= folder.getNodes().size()-1 ) {
			// the node is at the end
			// voila, we must move from the bottom into the parent
			
			FolderNode parentFolder = rootFolder.findParent(folder).getChildren();
			Checks.notNull(parentFolder);
			
			int folderIndex = parentFolder.getNodes().indexOf(folder);
			Checks.check(folderIndex >= 0);
			
			folder.removeNode(node);
			parentFolder.insertNode(node, folderIndex+1);
			return;
		}
		
		// now the normal case
		
		// 1) detach this node from its folder
		folder.removeNode(node);
		// 2) now insert either
		//		a) into the sub folder
		//		b) into its parent folder

		// get the disconnected node that was under the old node
		CommitTreeNode disconnectedNode = (CommitTreeNode) folder.getNodes().get(index);
		FolderNode disconnectedNodeFolder = disconnectedNode.getChildren();
		boolean done = false;
		// The node goes to the top of that node's children only when they are expanded.
		if( disconnectedNodeFolder != null ) {
			// a) we are done, if this folder is expanded
			done = branchTree.isExpanded( disconnectedNodeFolder );
			if( done )
				disconnectedNodeFolder.insertNode(node, 0);
		}
		
		if( !done ) {
			// we cannot go to the ref info or to a folder 
			// so get the ref info of the node, 
			SortedProjects disconnectedRefInfo = disconnectedNode.getRefInfo();
			// Otherwise it goes to the top of the expanded ref info, or just after the lower node,
			// which swaps the two.
			if( disconnectedRefInfo != null && commit != null && branchTree.isExpanded(disconnectedRefInfo) )
				disconnectedRefInfo.insertNode(commit, 0);
			else 
				folder.insertNode(node, index+1);
		}
	}

	// ======== BaseCommandPanel hooks

	@Override
	protected void perform(Target target) {
		moveDown((TreeSelectionTracker) target);
	}

	@Override
	protected boolean isApplicable(Target target) {
		return canMoveDown((TreeSelectionTracker) target);
	}
}
