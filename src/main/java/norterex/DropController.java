/*
 * Callback contract for drag and drop in a tree. accept and canDrop test paths and a position,
 * drop receives the source path, a list of indices and the target, and the last two methods switch
 * dragging on or off.
 */
package norterex;

import java.util.List;

import javax.swing.tree.TreePath;

public interface DropController
{
	public boolean accept(TreePath path);

	public boolean canDrop(TreePath sourcePath, TreePath dropPath, int position);

	public void drop(TreePath sourcePath, List indices, TreePath dropPath, int position);

	public void enableDrag();

	public void disableDrag();
}
