/*
 * An ActionListener for a timer that collapses one path from the owner's expandedPaths on each
 * tick. When the set is empty, it stops the owner's autoScrollTimer, runs and clears any
 * pendingAction, and calls onDragFinished.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.tree.TreePath;

class CollapseTimerListener implements ActionListener {
  final TreeDropHandler owner;

  CollapseTimerListener(TreeDropHandler owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    // The return inside the loop means each tick collapses and removes just one path, and removing
    // it through the iterator keeps the iteration valid.
    for (Iterator itemIter = this.owner.expandedPaths.iterator(); itemIter.hasNext(); ) {
      TreePath path = (TreePath) itemIter.next();
      this.owner.tree.collapsePath(path);
      itemIter.remove();
      return;
    }

    this.owner.autoScrollTimer.stop();
    if (this.owner.pendingAction != null) {
      this.owner.pendingAction.run();
      this.owner.pendingAction = null;
    }
    this.owner.onDragFinished();
  }
}
