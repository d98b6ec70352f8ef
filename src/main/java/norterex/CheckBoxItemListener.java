package norterex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Tells the owning check box option of every change of its check box, selection and deselection
 * alike.
 */
class CheckBoxItemListener implements ItemListener {
  final DateOptions owner;

  CheckBoxItemListener(DateOptions owner) {
    this.owner = owner;
  }

  public void itemStateChanged(ItemEvent event) {
    owner.onUpdate();
  }
}
