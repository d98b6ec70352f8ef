/*
 * Refreshes the owning context on every tree selection change, without reading the event.
 */
package norterex;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler2 implements TreeSelectionListener {
  final ActionContext3 owner;

  TreeSelectionHandler2(ActionContext3 owner) {
    this.owner = owner;
  }

  public void valueChanged(TreeSelectionEvent e) { owner.refresh(); }
}
