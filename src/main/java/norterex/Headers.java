package norterex;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Header components for dialogs.
 */
final class Headers {

	private Headers() {
	}

	/**
	 * The product header: logo and product name on one line, a separator below.
	 */
	public static JComponent createDefault() {
		JLabel label = new JLabel(AppVersion.getInstance().getName(), Icons2.getLogoIcon(), SwingConstants.LEADING);
		label.setFont(UiFonts.getTitleFont());
		label.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.add(label, BorderLayout.CENTER);
		panel.add(new JSeparator(), BorderLayout.SOUTH);
		return panel;
	}
}
