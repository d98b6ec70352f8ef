/*
 * Tree node base whose structural changes also notify its model: insert and remove change the
 * children through the superclass, then fire an event with this node's path, the child's index and
 * the child. Subclasses supply the model.
 */
package norterex;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

abstract class TreeNodeBase extends BaseNode {
  protected abstract TreeModelBase getModel();

  protected TreeNodeBase() {
  }

  public final void expand() {
    TreePath path = getPath();
    getModel().getEventSupport().expandPath(path);
  }

  protected final void insert(int index, TreeNodeBase child) {
    super.insert(index, child);

    TreeModelBase model = getModel();
    AutoscrollTree tree = model.getEventSupport();
    TreePath path = getPath();
    TreeModelEvent evt = new TreeModelEvent(tree, path, new int[] { index }, new Object[] { child });

    model.fireNodesInserted(evt);
  }

  protected final void remove(TreeNodeBase child) {
    // The index is read before removal, since the event must report where the child was; a child
    // that is not present fails the check.
    int i = getIndex(child);
    boolean removed = super.remove(child);
    Checks.check(removed);

    TreeModelBase model = getModel();
    AutoscrollTree tree = model.getEventSupport();
    TreePath path = getPath();
    TreeModelEvent evt = new TreeModelEvent(tree, path, new int[] { i }, new Object[] { child });

    model.fireNodesRemoved(evt);
  }

  protected final void refresh() {
    // Reloads the node's contents first, then reports the node changed at its path.
    reload();
    getModel().nodeChanged(getPath());
  }
}
