package norterex;

import java.awt.Rectangle;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Scrolls an expanded node into view together with its children, as far as they fit, when the
 * tree has autoscrolling switched on.
 */
class TreeExpandListener2 implements TreeExpansionListener {
  final AutoscrollTree owner;

  TreeExpandListener2(AutoscrollTree owner) {
    this.owner = owner;
  }

  public void treeExpanded(TreeExpansionEvent e) {
    if (!owner.autoscrollEnabled) {
      return;
    }

    TreePath path = e.getPath();
    Rectangle r = owner.getPathBounds(path);
    if (r == null) {
      return;
    }

    TreeModel model = owner.getModel();
    Object node = path.getLastPathComponent();
    int count = model.getChildCount(node);
    for (int i = 0; i < count; i++) {
      Rectangle childBounds = owner.getPathBounds(path.pathByAddingChild(model.getChild(node, i)));
      if (childBounds != null) {
        r.add(childBounds);
      }
    }

    // scrollRectToVisible shows the top of the rectangle first when it is taller than the view.
    owner.scrollRectToVisible(r);
  }

  public void treeCollapsed(TreeExpansionEvent e) {
  }
}
