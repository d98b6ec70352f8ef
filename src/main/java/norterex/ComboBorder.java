package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * Sunken two-pixel border of an editable combo box: shadow lines on the top and left edges,
 * highlight lines on the bottom and right edges, like a text field.
 */
final class ComboBorder extends AbstractBorder implements UIResource {

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color oldColor = g.getColor();
		g.translate(x, y);
		try {
			g.setColor(UIManager.getColor("controlShadow"));
			g.drawLine(0, 0, width - 2, 0);
			g.drawLine(0, 0, 0, height - 2);
			g.setColor(UIManager.getColor("controlDkShadow"));
			g.drawLine(1, 1, width - 3, 1);
			g.drawLine(1, 1, 1, height - 3);
			g.setColor(UIManager.getColor("controlLtHighlight"));
			g.drawLine(0, height - 1, width - 1, height - 1);
			g.drawLine(width - 1, 0, width - 1, height - 1);
			g.setColor(UIManager.getColor("control"));
			g.drawLine(1, height - 2, width - 2, height - 2);
			g.drawLine(width - 2, 1, width - 2, height - 2);
		} finally {
			g.translate(-x, -y);
			g.setColor(oldColor);
		}
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(2, 2, 2, 2);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(2, 2, 2, 2);
		return insets;
	}
}
