/*
 * Label that uses its full text as the tooltip whenever it is narrower than its preferred width.
 */
package norterex;

import javax.swing.JLabel;

public class TruncatingLabel extends JLabel {

	public TruncatingLabel() {
		super();
	}

	public TruncatingLabel(String text) {
		setText(text);
	}
	
	public final String getToolTipText() {
		// Example: width 80 and preferred width 120 show the full text as the tooltip. At 120 or
		// more, the normal tooltip applies.
		if (getWidth() < getUI().getPreferredSize(this).width) {
			return getText();
		}
		return super.getToolTipText();
	}
}
