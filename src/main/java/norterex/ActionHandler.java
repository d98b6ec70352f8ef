/*
 * Forwards every action event to the owning ActivationTracker by calling its firePropertyChange,
 * ignoring the event itself.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler implements ActionListener {
  final ActivationTracker owner;

  ActionHandler(ActivationTracker activationTracker) {
    owner = activationTracker;
  }

  public void actionPerformed(ActionEvent ae) {
    owner.firePropertyChange();
  }


}
