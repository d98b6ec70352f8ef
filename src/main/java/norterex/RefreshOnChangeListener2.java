/*
 * Property change listener that signals the owner's latch on every property change, ignoring the
 * event's contents.
 */
package norterex;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class RefreshOnChangeListener2 implements PropertyChangeListener {

  final BooleanLatch owner;

  RefreshOnChangeListener2(BooleanLatch owner) {
    this.owner = owner;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    owner.signal();
  }

}
