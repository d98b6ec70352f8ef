/*
 * Tells its TreeTablePanel to update enabled state whenever the tree selection changes.
 */
package norterex;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

class TreeSelectionHandler5 implements TreeSelectionListener {

  final TreeTablePanel owner;

  TreeSelectionHandler5(final TreeTablePanel owner) {
    this.owner = owner;
  }

  public void valueChanged(final TreeSelectionEvent ev) {

    TreePath oldPath = ev.getOldLeadSelectionPath();
    TreePath newPath = ev.getNewLeadSelectionPath();
    // The flag is false only when the old lead lies at or under the new lead, as when moving from
    // a child up to its parent. A null path on either side makes it true.
    boolean selectionUnrelated = (oldPath == null || newPath == null || !newPath.isDescendant(oldPath));
    owner.updateEnabled(selectionUnrelated);
  }

}
