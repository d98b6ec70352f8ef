/*
 * Ties the renderer's refresh timer to ancestor events: an add attaches the refresh listener if
 * needed and starts the timer, a removal stops it and detaches the listener.
 */
package norterex;

import java.util.Arrays;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class TimerAncestorListener implements AncestorListener {

  final RelativeDateRenderer renderer;

  TimerAncestorListener(RelativeDateRenderer renderer) {
    this.renderer = renderer;
  }

  public void ancestorAdded(AncestorEvent event) {
    // Checks the listener list first so repeated add events never register the listener twice.
    boolean mustAdd = !Arrays.asList(this.renderer.refreshTimer.getActionListeners()).contains(this.renderer.refreshListener);

    if (mustAdd) {
      this.renderer.refreshTimer.addActionListener(this.renderer.refreshListener);
    }

    this.renderer.refreshTimer.start();
  }

  public void ancestorRemoved(AncestorEvent event) {
    this.renderer.refreshTimer.stop();
    this.renderer.refreshTimer.removeActionListener(this.renderer.refreshListener);
  }

  public void ancestorMoved(AncestorEvent event)
  {
  }
}
