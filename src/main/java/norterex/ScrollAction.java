/*
 * Adds Ctrl+Up and Ctrl+Down to a Keymap as actions that scroll a text component's view by one
 * unit, up or down, without moving the caret.
 */
package norterex;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

final class ScrollAction extends TextComponentAction2
{
	public static void registerKeys(final Keymap map)
	{
		map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.CTRL_MASK),
								  new ScrollAction("scroll-up", -1));
		map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.CTRL_MASK),
								  new ScrollAction("scroll-down", 1));
	}

	private final int direction;

	private ScrollAction(final String name, final int direction)
	{
		super(name);
		this.direction = direction;
	}

	@Override
	protected boolean applyTo(final JTextComponent component, final StatusFlags flags)
	{
		final Rectangle rr = component.getVisibleRect();
		// The unit increment is requested for the same direction and then signed by it; for
		// example, a unit of 16 with direction -1 shifts the visible rectangle 16 pixels up before
		// scrollRectToVisible brings it into view.
		rr.translate(0, direction * component.getScrollableUnitIncrement(rr, SwingConstants.VERTICAL, direction));
		component.scrollRectToVisible(rr);
		return true;
	}
}
