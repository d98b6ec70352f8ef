package norterex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Updates the enabled state of a {@link BranchAction} whenever the text of its search field
 * changes.
 */
class BranchActionSearchListener implements ChangeListener {

  final BranchAction owner;

  BranchActionSearchListener(final BranchAction owner) {
    this.owner = owner;
  }

  public void stateChanged(final ChangeEvent e) {
    owner.updateEnabled();
  }

}
