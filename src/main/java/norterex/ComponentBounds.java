/*
 * Captures, in screen coordinates, the visible part of an AutoscrollTable as a FocusOutline
 * rectangle.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

final class ComponentBounds extends FocusOutline implements CompositeHandler {
	public static ComponentBounds fromComponent(AutoscrollTable component) {
		Checks.notNull(component);

		final Dimension size = component.getSize();
		final Rectangle visibleRect = component.getVisibleRect();
		final Point location = visibleRect.getLocation();

		// The origin is the top-left of the visible rect, converted from table to screen
		// coordinates, so a scrolled table reports where its visible part sits on screen.
		SwingUtilities.convertPointToScreen(location, component);

		// The width reduces to min(size.width, visibleRect.width) and the height to
		// min(size.height, visibleRect.height); for example, a 500x800 table showing 300x200 gives
		// 300x200.
		ComponentBounds bounds = new ComponentBounds(new Rectangle(
				location.x,
				location.y, 
				Math.min(visibleRect.x + size.width, visibleRect.x + visibleRect.width) - visibleRect.x,
				Math.min(size.height, visibleRect.height)
		));

		return bounds;
	}

	private ComponentBounds(Rectangle bounds) {
		super(bounds);
	}
}
