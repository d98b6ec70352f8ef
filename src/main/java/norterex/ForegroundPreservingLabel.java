/*
 * A JLabel that reads its foreground color before super.updateUI() and sets it again afterwards.
 * As a result, a look-and-feel update leaves the label's color as it was.
 */
package norterex;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JLabel;

class ForegroundPreservingLabel
		extends JLabel {
	final TitledPanel2 owner;

	ForegroundPreservingLabel(TitledPanel2 owner, String pText, Icon pIcon, int pHorizontalAlignment) {
		super(pText, pIcon, pHorizontalAlignment);
		this.owner = owner;
	}

	@Override
	public void updateUI() {
		// Keeps the current foreground color across look-and-feel updates.
		Color orgForeground = getForeground();
		super.updateUI();
		setForeground(orgForeground);
	}
}
