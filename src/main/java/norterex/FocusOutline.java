/*
 * Paints an outline two pixels outside a given rectangle, with rounded corners unless the outline
 * is low.
 */
package norterex;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints an outline around the given bounds, rounded unless the bounds are very low.
 *
 */
public class FocusOutline implements Paintable {
	private final Rectangle bounds;

	public FocusOutline(Rectangle bounds) {
		// Copies the rectangle and grows it by 2 on every side; for example, (10, 10, 20, 8)
		// becomes (8, 8, 24, 12).
		this.bounds = new Rectangle(bounds);
		this.bounds.x -= 2;
		this.bounds.y -= 2;
		this.bounds.width += 4;
		this.bounds.height += 4;
	}

	@Override
	public final Rectangle getBounds() {
		return bounds;
	}

	@Override
	public final void paintTo(Graphics2D graphics) {
		// The test uses the grown bounds. With the example height 12, the shape is drawn at (9,
		// 9), 21 by 9, with 6-pixel corner arcs; below height 6 the corners stay square.
		if (bounds.height < 6) {
			graphics.drawRect(bounds.x + 1, bounds.y + 1, bounds.width - 3, bounds.height - 3);
		}
		else {
			graphics.drawRoundRect(bounds.x + 1, bounds.y + 1, bounds.width - 3, bounds.height - 3, 6, 6);
		}
	}

	@Override
	public int hashCode() {
		return bounds.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		final FocusOutline that = (FocusOutline) o;
		return CompareUtils.areEqual(bounds, that.bounds);
	}
}
