/*
 * On the Apple look and feel, wraps a component in a panel that stays opaque; on any other look
 * and feel, returns the component itself.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

final class OpaquePanel extends JPanel {

  public static JComponent wrap(final JComponent comp) {

    if (!Platform2.isAppleLookAndFeel()) {
      return comp;
    }

    // force an opaque background on the Apple look and feel
    OpaquePanel panel = new OpaquePanel(new BorderLayout());
    panel.add(comp, BorderLayout.CENTER);
    return panel;
  }


  private OpaquePanel(final LayoutManager layout) {
    super(layout);
    super.setOpaque(true);
  }


  /**
   * Ignoring this call keeps the panel opaque after construction, whatever a caller or the look
   * and feel requests.
   */
  @Override
  public void setOpaque(final boolean opaque) {

    // noop
  }

}
