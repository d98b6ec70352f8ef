/*
 * Draws the highlight on this non-opaque component by first shifting the graphics from screen
 * coordinates back to the component's own.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The transparent glass pane of a HighlightOverlay: paints the owner's current highlight, whose
 * bounds are in screen coordinates.
 */
final class OverlayPanel extends JComponent {
	private final HighlightOverlay owner;

	OverlayPanel(HighlightOverlay owner) {
		this.owner = owner;
		setOpaque(false);
	}

	protected void paintComponent(Graphics g) {
		Paintable highlight = owner.highlight;
		if (highlight == null || !isShowing()) {
			return;
		}

		Point origin = new Point(0, 0);
		SwingUtilities.convertPointToScreen(origin, this);

		// Works on a copy so the translation and color stay out of the caller's graphics; the
		// finally block disposes it.
		Graphics2D g2 = (Graphics2D)g.create();
		try {
			// For example, origin (100, 50) on screen puts screen point (120, 60) at (20, 10)
			// here.
			g2.translate(-origin.x, -origin.y);
			// Falls back to black when the look and feel has no such color.
			Color color = UIManager.getColor("Tree.selectionBackground");
			g2.setColor(color != null ? color : Color.black);
			highlight.paintTo(g2);
		}
		finally {
			g2.dispose();
		}
	}
}
