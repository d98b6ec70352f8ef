package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event (a timer tick) to the tray icon's refresh and ignores the event itself.
 */
class DelegatingActionListener implements ActionListener {
  final AnimatedTrayIcon target;

  DelegatingActionListener(AnimatedTrayIcon target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent event) {
    this.target.refresh();
  }
}
