/*
 * An opaque label that shows only the given icon, centered both horizontally and vertically within
 * its bounds.
 */
package norterex;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Icon centered in both axis.
 */
public final class CenteredIconLabel extends JLabel {
	public CenteredIconLabel(Icon ic) {
		setIcon(ic);
    setHorizontalAlignment(JLabel.CENTER);
		setVerticalAlignment(JLabel.CENTER);
    setOpaque(true);
  }
}
