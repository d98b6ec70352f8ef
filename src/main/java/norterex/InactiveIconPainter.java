package norterex;

import java.awt.BasicStroke;
import java.awt.Color;

import javax.swing.UIManager;

/**
 * Paints the magnifier of the search field's menu button for the Apple look, on a 16 pixel square.
 */
final class InactiveIconPainter implements ChangeHandler {
	final SearchField owner;

	InactiveIconPainter(SearchField owner) {
		this.owner = owner;
	}

	public void handle(CanvasSink canvas) {
		Color color = UIManager.getColor("TextField.inactiveForeground");
		canvas.setPaint(color != null ? color : Color.GRAY);
		// The glass, then the handle towards the lower right corner.
		canvas.setStroke(1.5, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		canvas.drawRect(2.5, 2.5, 8, 8);
		canvas.setStroke(2.2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		canvas.drawShape(9.6, 9.6, 13.3, 13.3);
	}
}
