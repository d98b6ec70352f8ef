/*
 * A non-focusable JPanel laid out with a BorderLayout whose horizontal and vertical gaps come from
 * the current Metrics column and row gaps.
 */
package norterex;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class BorderPanel extends JPanel {
  public BorderPanel() {
    setLayout(new BorderLayout(Metrics.getCurrent().getColumnGap(), Metrics.getCurrent().getRowGap()));
    setFocusable(false);
  }

  public void addCenter(JComponent component) {
    add(component, BorderLayout.CENTER);
  }
}
