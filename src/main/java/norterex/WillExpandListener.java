/*
 * Tree will-expand listener that lets the owning FileTree prepare a node just before it expands;
 * collapsing is not handled.
 */
package norterex;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;

class WillExpandListener implements TreeWillExpandListener {
  final FileTree owner;

  WillExpandListener(FileTree owner) {
    this.owner = owner;
  }

  public void treeWillExpand(TreeExpansionEvent event) {
    // The last path component must be a FileRootNode, otherwise the cast throws.
    FileRootNode node = (FileRootNode) event.getPath().getLastPathComponent();
    owner.expandNodeIfReady(node);
  }

  public void treeWillCollapse(TreeExpansionEvent event) {
  }
}
