package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree cell renderer that takes icon, text and tooltip of each row from its subclass, and draws
 * an optional extended text right after the text in the inactive text colour.
 */
abstract class LabeledTreeRenderer extends DefaultTreeCellRenderer {

	private String extendedText;

	protected LabeledTreeRenderer() {
		super();
	}

	/**
	 * The icon rows are measured with, so all rows get the same height whether they show an icon
	 * or not; may be null.
	 */
	protected abstract Icon getDefaultIcon();

	protected abstract Icon getIcon(Object value, boolean selected, boolean leaf);

	protected abstract String getText(Object value);

	protected abstract String getTooltip(Object value);

	/**
	 * Text drawn after the row's text, or null for none.
	 */
	protected abstract String getExtendedText(Object value);

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The default renderer sets up colours, font and the enabled state; text and icon are
		// replaced below.
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

		final Icon icon = this.getIcon(value, selected, leaf);
		this.setText(this.getText(value));
		this.setIcon(icon);
		if (!tree.isEnabled()) {
			this.setDisabledIcon(icon != null ? UIManager.getLookAndFeel().getDisabledIcon(tree, icon) : null);
		}
		this.setToolTipText(this.getTooltip(value));
		this.extendedText = this.getExtendedText(value);
		return this;
	}

	@Override
	public Dimension getPreferredSize() {
		final Dimension size = super.getPreferredSize();
		if (size == null) {
			return null;
		}

		if (this.extendedText != null && this.extendedText.length() > 0) {
			size.width += this.getFontMetrics(this.getFont()).stringWidth(this.extendedText);
		}

		final Icon defaultIcon = this.getDefaultIcon();
		if (defaultIcon != null) {
			final Insets insets = this.getInsets();
			size.height = Math.max(size.height, defaultIcon.getIconHeight() + insets.top + insets.bottom);
		}
		return size;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);

		if (this.extendedText == null || this.extendedText.length() == 0) {
			return;
		}

		final FontMetrics metrics = g.getFontMetrics(this.getFont());
		final Insets insets = this.getInsets();
		final Icon icon = this.isEnabled() ? this.getIcon() : this.getDisabledIcon();
		int x = insets.left;
		if (icon != null) {
			x += icon.getIconWidth() + this.getIconTextGap();
		}
		final String text = this.getText();
		if (text != null) {
			x += metrics.stringWidth(text);
		}

		int baseline = this.getBaseline(this.getWidth(), this.getHeight());
		if (baseline < 0) {
			baseline = insets.top + (this.getHeight() - insets.top - insets.bottom - metrics.getHeight()) / 2 + metrics.getAscent();
		}

		g.setFont(this.getFont());
		g.setColor(this.getExtendedTextColor());
		g.drawString(this.extendedText, x, baseline);
	}

	private Color getExtendedTextColor() {
		// Selected rows keep the selection text colour so the text stays readable on the
		// selection background.
		if (this.selected) {
			return this.getTextSelectionColor();
		}

		final Color inactive = UIManager.getColor("textInactiveText");
		return inactive != null ? inactive : Color.GRAY;
	}
}
