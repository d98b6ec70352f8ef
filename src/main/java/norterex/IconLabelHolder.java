package norterex;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Adapts a JLabel to IconReceiver, so setIcon goes straight to the label.
 */
public final class IconLabelHolder implements IconReceiver {
  private final JLabel label;

  public IconLabelHolder(JLabel jLabel) {
    label = Checks.notNull(jLabel);
  }

  public void setIcon(Icon icon) {
    label.setIcon(icon);
  }

  public JLabel getLabel() {
    return label;
  }
}
