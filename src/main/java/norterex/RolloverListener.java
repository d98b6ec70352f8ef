/*
 * Marks the source button's model as rolled over while the mouse is inside and clears the flag on
 * exit; every event source must be an AbstractButton.
 */
package norterex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

class RolloverListener extends MouseAdapter {

  final ButtonBar owner;

  RolloverListener(ButtonBar owner) {
    this.owner = owner;
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    ((AbstractButton)e.getSource()).getModel().setRollover(true);
  }

  @Override
  public void mouseExited(MouseEvent e) {
    ((AbstractButton)e.getSource()).getModel().setRollover(false);
  }

}
