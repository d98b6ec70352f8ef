/*
 * Refreshes the owner once a list selection change is final, and ignores the events sent while the
 * selection is still adjusting.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener2
    implements ListSelectionListener {

  final ActionContext3 owner;

  SelectionChangeListener2(ActionContext3 owner) {
    this.owner = owner;
  }

  public void valueChanged(ListSelectionEvent e) {
    if (e.getValueIsAdjusting()) {
      return;
    }
    this.owner.refresh();
  }

}
