/*
 * Makes the merge dialog recheck its validity, always passing true, on every list selection event,
 * including events still adjusting.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
  final MergeChangesDialog dialog;

  SelectionChangeListener(MergeChangesDialog dialog) {
    this.dialog = dialog;
  }

  public void valueChanged(ListSelectionEvent e) {
    dialog.updateValidity(true);
  }
}
