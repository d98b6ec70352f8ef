package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to the callback and ignores the event itself.
 */
class DelegatingActionListener implements ActionListener {
  final Callback target;

  DelegatingActionListener(Callback target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent event) {
    this.target.execute();
  }
}
