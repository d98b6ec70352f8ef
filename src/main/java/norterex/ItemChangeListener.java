/*
 * Item listener that forwards every item state change, whatever the event, to the owner's
 * onUpdate.
 */
package norterex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener {

  final DateOptions owner;

  ItemChangeListener(DateOptions owner) {
    this.owner = owner;
  }

  @Override
  public void itemStateChanged(ItemEvent event) {
    owner.onUpdate();
  }

}
