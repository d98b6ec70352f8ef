/*
 * Tree cell renderer that sets itself up for each cell from its value. Icon, text, tooltip and
 * foreground come from overridable hooks, and colors come from the shared TreeColors scheme.
 * getTreeCellRendererComponent stores the tree's enabled state and the cell's selected and focus
 * flags in fields. paint later reads those fields to fill the background right of the icon and to
 * draw a dashed focus border. The outside setForeground and setBackground do nothing, so colors
 * come only from the scheme.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class StyledTreeCellRenderer extends RendererLabel implements MeasurableTreeCellRenderer {

	private final TreeColors colorScheme;
	/**
	 * Holds the tree's enabled state, as assigned in getTreeCellRendererComponent.
	 */
	private boolean selected;
	/**
	 * Holds the cell's selected flag.
	 */
	private boolean focused;
	/**
	 * Holds the cell's focus flag.
	 */
	private boolean editable;

	public StyledTreeCellRenderer() {
		super();

		this.colorScheme = TreeColors.instance;

		this.setFont(UIManager.getFont("Tree.font"));
		this.setHorizontalAlignment(LEFT);
		this.setOpaque(false);
		this.setBorder(new EmptyBorder(0, 2, 1, 0));
	}

	public Component getTreeCellRendererComponent(final JTree tree, final Object value,
		final boolean selected, final boolean expanded, final boolean leaf, final int row,
		final boolean hasFocus) {
		final Icon icon = this.getIcon2(value, expanded, selected);
		final String text = this.getText2(value);
		final Color foreground = this.getColor(value);
		final String tooltip = this.getTooltip(value);

		// The three fields go to chooseTextColor and chooseBackground in the same order: selected,
		// editable, focused.
		this.editable = hasFocus;
		this.focused = selected;
		this.selected = tree.isEnabled();

		this.setText(text);
		this.setIcon(icon);
		this.setToolTipText(tooltip);

		// Calls super.setForeground because this class's own setForeground does nothing.
		super.setForeground(this.colorScheme.chooseTextColor(this.selected, this.editable,
			this.focused, foreground));

		if (!tree.isEnabled()) {
			CellRendererBase.applyHtmlColor(this);
		}

		return this;
	}

	public int measureHeight() {
		// Overwrites the current icon and text, so it must not run between configuring a cell and
		// painting it.
		this.setIcon(this.getDefaultIcon());
		this.setText(this.getDefaultText());

		return this.getPreferredSize().height;
	}

	@Override
	public final boolean isEnabled() {
		return super.isEnabled();
	}

	@Override
	public final void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
	}

	/**
	 * Does nothing, so outside calls cannot replace the scheme's colors; final so subclasses
	 * cannot bring it back.
	 */
	@Override
	public final void setForeground(final Color foreground) {
		// overridden as final
	}

	@Override
	public final void setBackground(final Color background) {
		// overridden as final
	}

	@Override
	public void paint(final Graphics g) {
		final Color backgroundFill = this.colorScheme.chooseBackground(this.selected,
			this.editable, this.focused, null);
		// Starts at the icon area width so the fill leaves the icon unpainted; for example, a
		// 16-pixel icon with a gap of 4 starts the fill at 16 + 3 = 19.
		int left = this.getIconAreaWidth();

		/* fill the background right of the icon */
		if (backgroundFill != null) {
			g.setColor(backgroundFill);
			// The fill stops one pixel short of the right edge.
			g.fillRect(left, 0, this.getWidth() - 1 - left, this.getHeight());
		}

		/* paint a dashed focus border, optionally including the icon */
		if (this.editable && this.selected) {
			if (this.colorScheme.getDrawsFocusBorderAroundIcon()) {
				// When the scheme asks for it, the border starts at x = 0 so it includes the icon.
				left = 0;
			}

			final Color border = this.colorScheme.getSelectionBorder();
			if (border != null) {
				g.setColor(border);
				BasicGraphicsUtils.drawDashedRect(g, left, 0, this.getWidth() - 1 - left,
					this.getHeight());
			}
		}

		// The label content is painted last, on top of the fill and the border.
		super.paint(g);
	}

	@Override
	public Dimension getPreferredSize() {
		final Dimension size = super.getPreferredSize();
		if (size != null) {
			size.width += 3;
		}
		return size;
	}

	protected Icon getDefaultIcon() {
		return null;
	}

	protected String getDefaultText() {
		return "Prototype";
	}

	protected Icon getIcon2(final Object value, final boolean expanded, final boolean selected) {
		if (value instanceof IconProvider) {
			final IconProvider labeledObject = (IconProvider) value;
			return labeledObject.getIcon();
		}
		return null;
	}

	protected String getText2(final Object value) {
		if (value instanceof TextProvider) {
			final TextProvider labeledObject = (TextProvider) value;
			return labeledObject.getText();
		}
		// Values that are not TextProvider fall back to String.valueOf, which gives "null" for a
		// null value.
		return String.valueOf(value);
	}

	protected Color getColor(final Object value) {
		// Returns the scheme's text color whatever the value.
		return this.colorScheme.getTextForeground();
	}

	protected String getTooltip(final Object value) {
		return null;
	}

	private int getIconAreaWidth() {
		final Icon icon = this.getIcon();
		if (icon != null && this.getText() != null) {
			// Without text the icon area counts as 0, so the fill covers the whole cell.
			return icon.getIconWidth() + Math.max(0, this.getIconTextGap() - 1);
		}
		return 0;
	}

}
