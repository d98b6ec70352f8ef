/*
 * Delivers a fixed string to the owner's onMessage once, one second after schedule starts a
 * non-repeating Swing timer, unless cancel has run first.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

final class DelayedTrigger implements ActionListener {
  private final String value;
  private final Timer timer;

  final BackgroundLoader owner;
  private boolean active;

  public DelayedTrigger(BackgroundLoader policy, String value) {
    this.owner = policy;
    active = true;
    this.value = value;
    timer = new Timer(1000, this);
    timer.setRepeats(false);
  }

  public synchronized void actionPerformed(ActionEvent event) {
    EdtUtil.assertEdt();
    if (!active) {
      return;
    }

    owner.onMessage(value);
  }

  public void cancel() {
    EdtUtil.assertEdt();
    // Only suppresses delivery; the timer still fires, and nothing sets active back to true.
    active = false;
  }

  public void schedule() {
    timer.start();
  }
}
