/*
 * Builds a panel made of a title bar, with a label, above optional content, and switches the bar's
 * look between active and inactive. The constructor lays out the label inside a gradient bar,
 * stacks the bar over the content, and applies the initial inactive look. setActive stores the
 * flag and reapplies the look, which toggles the gradient and picks the label color from
 * look-and-feel keys with fallbacks. The look is left unchanged in clean style under the Apple
 * look and feel.
 */
package norterex;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Provides a titled GUI panel.
 */
public final class TitledPanel2 {
	/**
	 * Shared by every instance: 3 pixels on the top, left and bottom, 1 on the right.
	 */
	private static final Border emptyBorder = BorderFactory.createEmptyBorder(3, 3, 3, 1);

	private final JLabel titleLabel;
	private final GradientPanel titleBar;
	private final JComponent panel;
	/**
	 * Starts false, so a new panel shows the inactive look.
	 */
	private boolean active;

	public TitledPanel2(Icon icon, String heading, JComponent content, ColumnComponents layout) {
		Checks.notNull((Object) heading);

		// The label is given this panel, which it can consult when its foreground is set.
		titleLabel = new ForegroundPreservingLabel(this, heading, icon, SwingConstants.LEADING);
		titleLabel.setOpaque(false);

		titleBar = new GradientPanel(getTitleBackground());
		titleBar.setBorder(emptyBorder);

		FormLayout titleLayout = new FormLayout(titleBar);
		titleLayout.getWidthGap();
		titleLayout.getHeightGap();
		titleLayout.add(titleLabel, 0, 0);

		FormLayout contents = new FormLayout();
		contents.getRightGap(0, layout);
		contents.getBottomGap();
		contents.add(titleBar, 0, 0);
		// With null content the panel holds only the title bar.
		if (content != null) {
			contents.getMinWidth();
			contents.getHeightGap();
			// Content goes in row 2, below the title bar in row 0.
			contents.add(content, 0, 2, false, true, false, true);
		}

		panel = contents.getComponent();
		panel.setOpaque(false);

		// Runs last because updateAppearance repaints the finished panel.
		updateAppearance();
	}

	public JComponent getComponent() {
		return panel;
	}

	public void setActive(boolean active) {
		this.active = active;
		updateAppearance();
	}

	public boolean isActive() {
		return active;
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	public void updateAppearance() {
		// In this mode the bar and label keep whatever look they already have.
		if (TitledPanel.CLEAN_STYLE && Platform2.isAppleLookAndFeel()) {
			return;
		}

		titleBar.setGradientEnabled(active);
		titleLabel.setForeground(getTitleForeground(active));

		panel.repaint();
	}

	private Color getTitleBackground() {
		// Falls back to the text highlight color when this key is absent.
		Color c1 = UIManager.getColor("SimpleInternalFrame.activeTitleBackground");
		if (c1 != null) {
			return UiUtils.normalizeColor(c1);
		}

		return UiUtils.normalizeColor(c1 != null ? c1 : UIManager.getColor("textHighlight"));
	}

	private Color getTitleForeground(boolean active) {
		// Active and inactive states read different keys, falling back to the highlight text color
		// or the plain label color.
		Color c1 = UIManager.getColor(active ? "SimpleInternalFrame.activeTitleForeground" : "SimpleInternalFrame.inactiveTitleForeground");
		return c1 != null ? c1 : UIManager.getColor(active ? "textHighlightText" : "Label.foreground");
	}
}
