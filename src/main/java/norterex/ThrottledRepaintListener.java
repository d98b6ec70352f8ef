/*
 * Timer listener that repaints the renderer's component only once the current time reaches the
 * stored start of tomorrow, after resetting the renderer's day bounds.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThrottledRepaintListener
implements ActionListener {

  final RelativeDateRenderer renderer;

  ThrottledRepaintListener(RelativeDateRenderer renderer) {this.renderer = renderer; }


  public void actionPerformed(ActionEvent event) {
    if (System.currentTimeMillis() >= this.renderer.tomorrowStart) {
      Checks.notNull(this.renderer.component);
      this.renderer.resetDayBounds();
      this.renderer.component.repaint();
    }
  }
}
