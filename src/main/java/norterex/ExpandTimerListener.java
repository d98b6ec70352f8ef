package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fired by the hover timer: expands the node the pointer rests on during a drag.
 */
class ExpandTimerListener implements ActionListener {
  final TreeDropHandler owner;

  ExpandTimerListener(TreeDropHandler owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    this.owner.expandHoveredNode();
  }
}
