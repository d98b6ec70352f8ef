package norterex;

import java.awt.BasicStroke;
import java.awt.Color;

import javax.swing.UIManager;

/**
 * Paints the search field's clear button from a 13 pixel design, scaled to the height of the
 * field: a round patch with an 'X' cut out of it, as {@link ClearIcon} does for the Apple look.
 */
final class ScaledClearIconPainter implements ChangeHandler {
	final SearchField owner;
	private final double scale;

	ScaledClearIconPainter(SearchField owner, double scale) {
		this.owner = owner;
		this.scale = scale;
	}

	public void handle(CanvasSink canvas) {
		Color foreground = UIManager.getColor("TextField.inactiveForeground");
		Color background = UIManager.getColor("TextField.background");
		canvas.setPaint(foreground != null && background != null
				? ColorUtil.blend(foreground, background, 0.43) : Color.GRAY);
		canvas.fillRect(1.5 * scale, 1.5 * scale, 10 * scale, 10 * scale);

		// The 'X' is cleared out of the patch.
		canvas.setStroke(1.1 * scale, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		canvas.endPath();
		canvas.drawShape(4.6 * scale, 8.4 * scale, 8.4 * scale, 4.6 * scale);
		canvas.drawShape(4.6 * scale, 4.6 * scale, 8.4 * scale, 8.4 * scale);
	}
}
