package norterex;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Lets the mouse wheel work over a component that has no scroll pane of its own, such as the change
 * ruler between two text panes: wheel events there are handed on to the scroll pane of the pane
 * selected in the focus group.
 */
final class MouseWheelZoomer implements MouseWheelListener {

  public static void install(JComponent component, FocusGroup group) {
    component.addMouseWheelListener(new MouseWheelZoomer(component, group));
  }

  private final JComponent component;
  private final FocusGroup group;

  private MouseWheelZoomer(JComponent component, FocusGroup group) {
    this.component = Checks.notNull(component);
    this.group = Checks.notNull(group);
  }

  public void mouseWheelMoved(MouseWheelEvent e) {
    final DocumentViewport selected = group.getSelection();
    if (selected == null) {
      return;
    }
    final JScrollPane target = selected.getScrollPane();
    if (target == null) {
      return;
    }
    // The event is given the target's coordinates, as if the wheel had turned over the target.
    target.dispatchEvent(SwingUtilities.convertMouseEvent(component, e, target));
  }
}
