/*
 * Swing popup helpers: they place a popup under a component, decide whether a mouse or key event
 * should open one, and build menu items from actions. Mouse triggers differ by platform. On macOS
 * a right click, or a left click with Ctrl, counts; elsewhere only a right click counts. A
 * press-only check additionally requires a press on macOS and a release elsewhere.
 */
package norterex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public final class PopupUtil {
	private static final TraceLogger log = ServiceLocator.find("q.ui.menu");

	public static void addItem(JPopupMenu menu, CommandAction action) {
		menu.add(ActionButtonFactory.createMenuItem(action));
	}

	/**
	 * Anchors the popup at the component's bottom-left corner, converted into the parent's
	 * coordinates. While the container is not showing, it climbs to the next ancestor and converts
	 * the point again. If no showing ancestor is found, it returns without showing anything.
	 */
	public static void showPopup(JComponent component, JPopupMenu popupMenu) {
		Checks.notNull(component);
		Checks.notNull(popupMenu);

		Container container = component.getParent();
		Point p = new Point(0, component.getSize().height);
		Point locationToShow = SwingUtilities.convertPoint(component, p, container);
		while (!container.isShowing()) {
			Container previous = container;
			container = container.getParent();
			if (container == null) {
				return;
			}
			locationToShow = SwingUtilities.convertPoint(previous, locationToShow, container);
		}

		popupMenu.show(container, locationToShow.x, locationToShow.y);
	}

    /**
     * Same as isPopupTriggerOn with the press-only check enabled.
     */
    public static boolean isPopupTrigger(JComponent component, MouseEvent e) {
        return isPopupTriggerOn(component, e, true);
    }

	public static boolean isPopupTriggerOn(JComponent component,  MouseEvent e, boolean isPressOnly) {
		if (!component.isEnabled()) {
			return false;
		}

		if (!isPopupEvent(e, isPressOnly)) {
			return false;
		}

		// A trigger event is still rejected if its point lies outside the component's own size.
		// For example, a press at (120, 5) on a component 100 pixels wide returns false.
		Rectangle compRect = new Rectangle(component.getSize());
		return compRect.contains(e.getPoint());
	}

	public static boolean isPopupKey(JComponent component, KeyEvent e) {
		// The context-menu key code is only compared on Java 5 or later; earlier versions always
		// get false.
		if (!JavaVersion.isJava15OrLater()) {
			return false;
		}
		
		if (!component.isEnabled()) {
			return false;
		}

		return e.getKeyCode() == KeyEvent.VK_CONTEXT_MENU;
	}

	/**
	 * Builds a synthetic left-button event for the given component, keeping the original time and
	 * coordinates, with click count 1 and no popup flag. The original modifiers are dropped, and
	 * the coordinates are not translated, so they must already be relative to the new component.
	 */
	public static MouseEvent relocateEvent(Component component, MouseEvent e, int id) {
		return new MouseEvent(component, id, e.getWhen(), MouseEvent.BUTTON1_MASK, e.getX(), e.getY(),
				1, false);
	}

	private PopupUtil() {
	}

	private static boolean isPopupEvent(MouseEvent e, boolean isPressOnly) {
		int id = e.getID();

		if (log.isDebugEnabled()) {
			log.debug(e.paramString());
		}

		// With isPressOnly false, the event id is ignored and only the button and modifier test
		// decides.
		if (Platform2.isMacOs()) {
			if (isPressOnly && (id != MouseEvent.MOUSE_PRESSED)) {
				return false;
			}
			return SwingUtilities.isLeftMouseButton(e)
					? hasModifier(e, InputEvent.CTRL_MASK)
					: SwingUtilities.isRightMouseButton(e);
		}
		else {
			if (isPressOnly && (id != MouseEvent.MOUSE_RELEASED)) {
				return false;
			}
			return SwingUtilities.isRightMouseButton(e);
		}
	}

	private static boolean hasModifier(MouseEvent e, int modifier) {
		return (e.getModifiers() & modifier) == modifier;
	}
}
