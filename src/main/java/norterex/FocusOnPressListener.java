/*
 * Mouse listener that requests focus within the window for its component whenever a mouse press is
 * reported.
 */
package norterex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

final class FocusOnPressListener extends MouseAdapter {

  final JComponent component;

  FocusOnPressListener(final JComponent component) {
    this.component = component;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    this.component.requestFocusInWindow();
  }

}
