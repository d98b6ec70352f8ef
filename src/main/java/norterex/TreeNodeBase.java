/*
 * Base for tree nodes that keep their own child list and report each change to the owning
 * TreeModelBase. Insert and remove change the children first, then fire an event carrying the
 * child and its index under this node's path. Refresh reloads content before announcing a change.
 */
package norterex;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

abstract class TreeNodeBase extends SimpleTreeNode {
  protected abstract TreeModelBase getModel();

  protected TreeNodeBase() {
  }

  /**
   * Rebuilds the node's content before refresh reports it as changed; nodes whose content is
   * fixed have nothing to reload.
   */
  protected void reloadContent() {
  }

  public final void expand() {
    TreePath path = getTreePath();
    getModel().getEventSupport().expandPath(path);
  }

  protected final void insert(int index, TreeNodeBase child) {
    super.insertChild(index, child);

    TreeModelBase model = getModel();
    AutoscrollTree tree = model.getEventSupport();
    TreePath path = getTreePath();
    TreeModelEvent evt = new TreeModelEvent(tree, path, new int[] { index }, new Object[] { child });

    model.fireNodesInserted(evt);
  }

  protected final void remove(TreeNodeBase child) {
    // The index is read before removal, since the event must report where the child was.
    int i = getIndex(child);
    boolean removed = super.removeChild(child);
    Checks.check(removed);

    TreeModelBase model = getModel();
    AutoscrollTree tree = model.getEventSupport();
    TreePath path = getTreePath();
    TreeModelEvent evt = new TreeModelEvent(tree, path, new int[] { i }, new Object[] { child });

    model.fireNodesRemoved(evt);
  }

  protected final void refresh() {
    reloadContent();
    getModel().nodeChanged(getTreePath());
  }
}
