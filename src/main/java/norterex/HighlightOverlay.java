package norterex;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * An overlay painting a highlight on the glass pane.
 *
 */
public abstract class HighlightOverlay {
	/** The associated component. */
	private final JComponent component;

	/** The overlay to paint. */
	final JComponent overlay;

	/** The current highlight. */
	Paintable highlight;

	/** The saved glass pane. */
	private Component savedGlassPane;

	/** The saved visibility status. */
	private boolean savedVisible;

	/**
	 * Constructs the overlay.
	 *
	 * @param component the owning component
	 * @throws NullPointerException if component is <code>null</code>
	 */
	protected HighlightOverlay(JComponent component) {
		this.component = Checks.notNull(component);

		overlay = new OverlayPanel(this);
	}

	/** @return the paintable or <code>null</code> */
	protected final Paintable getHighlight() { return highlight; }

	/**
	 * Sets / removes the highlight.
	 *
	 * @param highlight the highlight or <code>null</code>
	 */
	protected final void setHighlight(Paintable highlight) {
		// Equal highlights are ignored, avoiding repeated glass pane swaps.
		if (CompareUtils.areEqual(this.highlight, highlight)) return;

		if (this.highlight != null) {
			if (highlight != null) {
				// Moving from one highlight to another repaints the old area before the field
				// changes.
				repaintHighlight();
			} else {
				// Clearing the highlight restores the glass pane and its visibility saved when the
				// overlay was installed.
				Checks.notNull(savedGlassPane);
				SwingUtilities.getRootPane(component).setGlassPane(savedGlassPane);
				savedGlassPane.setVisible(savedVisible);
				savedGlassPane = null;
			}
		}

		this.highlight = highlight;

		if (highlight != null) {
			// A saved glass pane means the overlay is already installed; only a repaint is needed.
			if (savedGlassPane != null) {
				repaintHighlight();
			} else {
				JRootPane rootPane = SwingUtilities.getRootPane(component);

				// The original glass pane and visibility are saved once so they can be restored
				// exactly.
				savedGlassPane = rootPane.getGlassPane();
				Checks.notNull(savedGlassPane);
				savedVisible = savedGlassPane.isVisible();
				rootPane.setGlassPane(overlay);
				overlay.setVisible(true);
			}
		}
	}

	/**
	 * Repaints the current highlight area.
	 */
	private void repaintHighlight() {
		Rectangle bounds = highlight.getBounds();
		Point p0 = bounds.getLocation();
		// Highlight bounds are in screen coordinates and are converted to the overlay's space
		// before repainting.
		SwingUtilities.convertPointFromScreen(p0, overlay);
		overlay.repaint(p0.x, p0.y, bounds.width, bounds.height);
	}
}
