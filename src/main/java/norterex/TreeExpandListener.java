/*
 * Tree expansion listener that asks the owning FileTree to scroll a node into view after it
 * expands and does nothing on collapse.
 */
package norterex;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class TreeExpandListener implements TreeExpansionListener {
  final FileTree owner;

  TreeExpandListener(FileTree owner) {
    this.owner = owner;
  }

  public void treeExpanded(TreeExpansionEvent e) {
    // The last path component must be a FileRootNode, otherwise the cast throws.
    FileRootNode node = (FileRootNode) e.getPath().getLastPathComponent();
    owner.scrollNodeVisible(node);
  }

  public void treeCollapsed(TreeExpansionEvent e) {
  }
}
