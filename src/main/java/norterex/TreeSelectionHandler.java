/*
 * Forwards each tree selection change to the owner, passing the tree's last selected path
 * component cast to ComponentItem.
 */
package norterex;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener
{
	final AutoscrollTree tree;
	final SelectionOwner owner;

	TreeSelectionHandler(SelectionOwner owner, AutoscrollTree tree)
	{
		this.owner = owner;
		this.tree = tree;
	}

	public void valueChanged(TreeSelectionEvent e)
	{
		owner.onSelectionChanged((ComponentItem)tree.getLastSelectedPathComponent());
	}
}
