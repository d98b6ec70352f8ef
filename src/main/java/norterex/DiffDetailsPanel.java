/*
 * Page whose content is a RebaseTargetPanel followed by a RebasePanel, with errors routed to an
 * ErrorDisplayHandler. setSelection stores the commit and ref that buildNavigation and
 * getSelectedNode return, and passes the tree node to the rebase panel.
 */
package norterex;

/**
 * Page with a rebase header and a rebase panel.
 */
final class DiffDetailsPanel extends BasePagePanel
{
	private final RebasePanel panel;
	private ObjectIdKey commit;
	private GitRef node;

	public DiffDetailsPanel(RepositoryLocation osPath, TreeContext context, ParentWindow parentWindow)
	{
		super(new ErrorDisplayHandler(parentWindow));

		this.panel = new RebasePanel(osPath, context, parentWindow);

		super.addContent(new RebaseTargetPanel(osPath, context, parentWindow));
		super.addContent(panel);

		setTitle(RebaseTexts.getRebaseName());
	}

	public RepositoryUrl getTree()
	{
		return panel.getTarget();
	}

	/**
	 * Reads the rebase panel's current selection, unlike buildNavigation, which returns the stored
	 * commit.
	 */
	public ObjectIdKey getCommitList()
	{
		return panel.getSelectedItem();
	}

	public ObjectIdKey buildNavigation()
	{
		return commit;
	}

	public GitRef getSelectedNode()
	{
		return node;
	}

	public void setSelection(ObjectIdKey commit, GitRef node, TreeNode2 treeNode)
	{
		this.commit = commit;
		this.node = node;

		panel.setListener(treeNode);
	}
}
