package norterex;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

/**
 * Rooted tree model whose subclasses load nodes on demand; it installs their listeners on the
 * tree once the tree shows the model.
 */
public abstract class LazyTreeModel extends RootedTreeModel {

  protected LazyTreeModel(SimpleTreeNode root) {
    super(root);
  }

  /**
   * The tree this model is shown in; null until a tree was attached.
   */
  public final AutoscrollTree getTree() {
    return getEventSupport();
  }

  @Override
  public final void attachTo(AutoscrollTree tree) {
    installListeners(tree);
  }

  /**
   * Remembers the tree; subclasses add their own listeners after calling this.
   */
  protected void installListeners(AutoscrollTree tree) {
    super.attachTo(tree);
  }

  public void fireStructureChanged(TreePath path) {
    fireTreeStructureChanged(new TreeModelEvent(getEventSupport(), path));
  }
}
