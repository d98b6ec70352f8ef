package norterex;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * Border a panel's component gets around its content.
 */
final class PanelStyle {
  private final Insets insets;

  private PanelStyle(Insets insets) {
    this.insets = Checks.notNull(insets);
  }

  /**
   * The dialog insets of the current metrics.
   */
  public static PanelStyle standard() {
    return new PanelStyle(Metrics.getCurrent().getDialogInsets());
  }

  public void apply(JComponent component) {
    component.setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
  }
}
