/*
 * Forwards each tree selection change to the owning TreePage, passing the last selected path
 * component cast to ComponentItem; a cleared selection passes null.
 */
package norterex;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener
{
	final AutoscrollTree tree;
	final TreePage owner;

	TreeSelectionHandler(TreePage owner, AutoscrollTree tree)
	{
		this.owner = owner;
		this.tree = tree;
	}

	public void valueChanged(TreeSelectionEvent e)
	{
		owner.showNodeIfAny((ComponentItem)tree.getLastSelectedPathComponent());
	}
}
