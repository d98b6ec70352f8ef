/*
 * Tree cell renderer that paints an icon followed by a row of text parts by reusing one JLabel as
 * a stamp. paint draws the selection background behind the text area, then each part at its
 * offset, width and alignment, then a dashed border when the cell is focused and selected. The
 * part arrays are read in parallel by index, so the width, offset, margin and alignment arrays
 * need at least as many entries as textParts.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.tree.TreeCellRenderer;

public abstract class TreeCellLabelRenderer extends JComponent implements TreeCellRenderer {
	private static final EmptyBorder textBorder = new EmptyBorder(0, 2, 1, 0);
	private static final EmptyBorder plainBorder = new EmptyBorder(0, 0, 1, 0);

	private final TreeColors colorScheme;
	private final JLabel renderLabel;
	private String[] textParts;
	private int[] partWidths;
	private int[] partMargins;
	private int[] partOffsets;
	private Alignment[] partAlignments;
	private Icon icon;
	private Color foreground;
	private boolean selected;
	private boolean leadSelection;
	private boolean focused;

	public TreeCellLabelRenderer() {
		colorScheme = TreeColors.instance;
		renderLabel = new JLabel();
		renderLabel.setFont(UIManager.getFont("Tree.font"));
		renderLabel.setBorder(plainBorder);
	}

	public final void paint(Graphics graphics) {
		super.paint(graphics);
		EdtUtil.assertEdt();

		renderLabel.setBorder(textBorder);
		renderLabel.setIcon(icon);
		// Sizing the label with placeholder text gives it the icon plus one line of text height,
		// and the text is cleared so only the icon paints.
		renderLabel.setText("Dummy");
		renderLabel.setSize(renderLabel.getPreferredSize());
		renderLabel.setText(null);
		int nameOffset = iconSpace(renderLabel);

		int startOffset = nameOffset;
		Color background = colorScheme.chooseBackground(selected, focused, leadSelection, null);
		if (background != null) {
			graphics.setColor(background);
			// The background starts after the icon area, so the icon itself is not highlighted.
			graphics.fillRect(startOffset, 0, getWidth() - 1 - startOffset, getHeight());
		}
		renderLabel.paint(graphics);
		// Three pixels separate the icon area from the first text part.
		startOffset += 3;

		renderLabel.setBorder(plainBorder);
		renderLabel.setForeground(colorScheme
			.chooseTextColor(selected, focused, leadSelection, foreground));

		renderLabel.setIcon(null);
		int previousMargin = Integer.MAX_VALUE;
		for (int i = 0; i < textParts.length; i++) {
			String text = textParts[i];
			int width = partWidths[i];
			Alignment alignment = partAlignments[i];

			if (text == null || width <= 0 || alignment == null) {
				continue;
			}

			int offset = partOffsets[i];
			// A part's offset is capped by the previous part's margin, e.g. offset 8 after margin
			// 5 uses 5, and is then added to where the previous part ended.
			if (previousMargin < offset) {
				offset = previousMargin;
			}
			offset += startOffset;

			renderLabel.setText(text);
			renderLabel.setSize(renderLabel.getPreferredSize());

			int alignOffset;
			if (alignment == Alignment.LEFT) {
				alignOffset = offset;
			} else {
				// Right-aligned text ends at offset plus width; a 30-pixel text in a 40-pixel slot
				// starts 10 pixels in.
				alignOffset = offset + width - renderLabel.getWidth();
			}
			graphics.translate(alignOffset, 0);
			try {
				renderLabel.paint(graphics);
			} finally {
				graphics.translate(-alignOffset, 0);
			}

			startOffset = offset + width;

			previousMargin = partMargins[i];
		}

		if (focused && selected) {
			// When the scheme draws the focus border around the icon, the dashed rectangle starts
			// at x 0; otherwise it starts after the icon.
			int xOffset = colorScheme.getDrawsFocusBorderAroundIcon() ? 0 : nameOffset;
			Color border = colorScheme.getSelectionBorder();
			if (border != null) {
				graphics.setColor(border);
				BasicGraphicsUtils.drawDashedRect(graphics,
					xOffset, 0, getWidth() - 1 - xOffset, getHeight());
			}
		}
	}

	public final void repaint(long tm, int x, int y, int width, int height) {}

	protected final void firePropertyChange(String propertyName, Object oldValue, Object newValue) {}

	public final String getJoinedText() {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < textParts.length; i++) {
			String text = textParts[i];
			if (text != null) {
				buffer.append(text);
				buffer.append(" ");
			}
		}
		// trim removes the space appended after the last part.
		return buffer.toString().trim();
	}

	private static int iconSpace(JLabel label) {
		Icon icon = label.getIcon();
		return icon != null ? icon.getIconWidth() + Math.max(0, label.getIconTextGap() - 1) : 0;
	}
}
