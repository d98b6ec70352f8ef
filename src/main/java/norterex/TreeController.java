/*
 * Owns a tree-table panel showing repository nodes and turns its current selection into a list of
 * repositories. The constructor chains status, column and comparator providers with the
 * RelativeDirectoryModel into one pipeline that feeds both the selection table and the tree panel,
 * then binds the pipeline's columns to the tree's source model. select, refresh and dispose swap
 * the panel's root object.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

public final class TreeController
{
	private final TreeTablePanel tree;
	private final RelativeDirectoryModel listeners = new RelativeDirectoryModel();
	private final ListModelBinder treeSelection;

	public TreeController()
	{
		RowHeightProvider pipeline = createEventPipeline(listeners);

		SelectionTable table = SelectionTable.create(pipeline);
		table.toggleColumnSelected(1, false);
		table.setColumnSelected(2, false);

		List includes = Collections.singletonList(new NameFilter(new NameConverter2()));
		tree = new TreeTablePanel(pipeline, new IconAndLabelProvider(), listeners.getTreeModel(), listeners.getFilter(), new NameConverter2(), new DisplayNameRenderer(), includes);
		tree.setLayoutMode(ExpandLevel.SECOND_LEVEL);
		treeSelection = new ListModelBinder(pipeline.createColumns(), tree.getSourceModel());
	}

	public List getSelectedNodes()
	{
		NamedNode node = (NamedNode)tree.getSelectedValue();
		// A directory node yields its repository; a registry yields one repository per entry, each
		// cast to DirectoryNode2; no selection gives an immutable empty list; any other node type
		// throws IllegalLineException.
		if (node instanceof DirectoryNode2)
		{
			return Collections.singletonList(((DirectoryNode2)node).getRepository());
		}
		else if (node instanceof NodeRegistry)
		{
			List result = new ArrayList();

			for (Iterator i = ((NodeRegistry)node).getEntries().iterator(); i.hasNext();)
				result.add(((DirectoryNode2)i.next()).getRepository());

			return result;
		}
		else if (node == null)
		{
			return Collections.emptyList();
		}
		else
		{
			throw new IllegalLineException();
		}
	}

	public TreeTablePanel getTree()
	{
		return tree;
	}

	public ListModelBinder getTreeSelection()
	{
		return treeSelection;
	}

	public void addListener(ViewOptions x)
	{
		listeners.setFilter(x);
	}

	public void select(NodeRegistry root)
	{
		// The third argument is true only when the root's settings hold more than one root path.
		tree.applyRootObject(root, false, root.getRootNode().getSettings().getRootPaths().size() > 1);
	}

	/**
	 * Drops the shown root, disposing its nodes, and empties the table.
	 */
	public void dispose()
	{
		tree.setRootObject(null);
	}

	public void updateUI2()
	{
		tree.getTree().updateUI();
	}

	public void refresh()
	{
		// The selected value must be a non-null NodeRegistry, since it is cast and then sized.
		NodeRegistry root = (NodeRegistry) tree.getSelectedValue();
		tree.applyRootObject(root, false, root.size() > 1);
	}

	public void fireNodesChanged()
	{
		AutoscrollTree tree = this.tree.getTree();
		// Row 0 holds the root path; an empty tree has none, and then no event is fired.
		TreePath root = tree.getPathForRow(0);
		if (root == null)
			return;

		tree.getRepositoryModel().fireTreeNodesChanged(new TreeModelEvent(tree, root));
	}

	private static RowHeightProvider createEventPipeline(RelativeDirectoryModel rd)
	{
		List f = new ArrayList();
		f.add(new StatusIconProvider());
		f.add(new StatusColumn());
		f.add(new WorkingTreeStateComparator());
		f.add(rd);

		return RowHeightProvider.create(f, false);
	}
}
