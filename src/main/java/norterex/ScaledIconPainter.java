package norterex;

import java.awt.BasicStroke;
import java.awt.Color;

import javax.swing.UIManager;

/**
 * Paints the magnifier of the search field's menu button from a 13 pixel design, scaled to the
 * height of the field.
 */
final class ScaledIconPainter implements ChangeHandler {
	final SearchField owner;
	private final double scale;

	ScaledIconPainter(SearchField owner, double scale) {
		this.owner = owner;
		this.scale = scale;
	}

	public void handle(CanvasSink canvas) {
		Color color = UIManager.getColor("TextField.foreground");
		canvas.setPaint(color != null ? color : Color.DARK_GRAY);
		canvas.setStroke(1.2 * scale, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		canvas.drawRect(2 * scale, 2 * scale, 6.5 * scale, 6.5 * scale);
		canvas.setStroke(1.8 * scale, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		canvas.drawShape(7.8 * scale, 7.8 * scale, 11 * scale, 11 * scale);
	}
}
