/*
 * A dialog for choosing a ref from the selector's list. The Select button is enabled only while a
 * ref is selected, double-clicking in the list triggers it, and the list is scrolled to make its
 * selection visible each time the dialog is shown.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionPanel extends ButtonPanel implements ListSelectionListener {

  private final RefSelector selectAction;

  public SelectionPanel(String title, RefSelector selectAction) {
    this.selectAction = Checks.notNull(selectAction);

    setTitle(title);

    getPrimaryLoader().setName("Select");
    getPrimaryLoader().setEnabled(false);

    selectAction.installDoubleClick(getPrimaryLoader());
    selectAction.addSelectionListener(this);
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    // A null selected ref disables the button again, for example after the selection is cleared.
    getPrimaryLoader().setEnabled(selectAction.getSelectedRef() != null);
  }

  @Override
  protected JComponent createPanel() {
    return selectAction.buildComponent(false, 15, 500);
  }

  @Override
  protected void onShow() {
    super.onShow();

    selectAction.ensureVisible();
  }

}
