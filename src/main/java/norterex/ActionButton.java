package norterex;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

/**
 * A simple command button.
 */
public class ActionButton extends JButton
{
	/**
	 * The current command action for this button.
	 */
	CommandAction action;

	/**
	 * Remember mouse press location to know whether or not
	 * the action has been invoked.
	 */
	private Point pressPoint;

	/**
	 * The current tool tip for this button.
	 */
	private JToolTip toolTip;

	/**
	 * Create a new command button.
	 */
	public ActionButton()
	{
		// The button never takes focus, so clicking it leaves focus where it was.
		setFocusable(false);
		setRequestFocusEnabled(false);
		setRolloverEnabled(true);

		// Mouse events must be enabled for processMouseEvent to receive presses and releases.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	@Override
	public Cursor getCursor()
	{
		// A disabled button keeps its usual cursor; an enabled one always shows the default
		// cursor.
		if (!isEnabled()) {
			return super.getCursor();
		}

		return Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	}

	/**
	 * Fires the action on a release over this button after a press on it.
	 */
	@Override
	protected synchronized void processMouseEvent(MouseEvent e)
	{
		switch (e.getID()) {
		case MouseEvent.MOUSE_PRESSED:
			if (isEnabled()) {
				// The press point is recorded only while enabled; it is never cleared, so a later
				// release counts any earlier press.
				pressPoint = e.getPoint();
			}
			break;

		case MouseEvent.MOUSE_RELEASED:
			// The bounds are in local coordinates, starting at 0,0, to match the event point.
			Rectangle bounds = new Rectangle(getSize());

			// only perform the action if enabled and:
			// mouse has been pressed over this button (pressPoint!=null)
			// mouse is still over this button (now within the bounds)
			if (isEnabled() && bounds.contains(e.getPoint()) && pressPoint != null) {
				fireAction(e);
			}
			break;

		}

		// The event is still passed on so rollover and pressed painting keep working.
		super.processMouseEvent(e);
	}

	/**
	 * Places the tool tip below the horizontal center of this button.
	 */
	@Override
	public Point getToolTipLocation(MouseEvent e)
	{
		// Example: a 40 by 20 button shows its tip at 20,28.
		return new Point(getWidth() / 2, getHeight() + 8);
	}

	/**
	 * Also updates a currently shown tool tip with the new text.
	 */
	@Override
	public void setToolTipText(String text)
	{
		super.setToolTipText(text);

		// Only a tip that is showing is resized, so the new text fits.
		if (toolTip != null && toolTip.isVisible() && toolTip.isValid()) {
			toolTip.setTipText(text);
			toolTip.setSize(toolTip.getPreferredSize());
		}
	}

	/**
	 * Remembers the created tool tip.
	 */
	@Override
	public JToolTip createToolTip()
	{
		toolTip = super.createToolTip();
		return toolTip;
	}

	/**
	 * Sets a new command action without configuring the button from it.
	 */
	@Override
	public void setAction(Action a)
	{
		// A non-CommandAction throws ClassCastException; the button's text and icon are not taken
		// from the action.
		action = (CommandAction)a;
	}

	/**
	 * Returns the actual command action.
	 */
	public CommandAction getCommandAction()
	{
		return action;
	}

	/**
	 * Fire the action configured for this button.
	 */
	private void fireAction(MouseEvent e)
	{
		if (action != null) {
			ActionEvent actionEvent = new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "mouse clicked", e.getModifiers());

			// The action runs later on the event thread, after the release has finished
			// processing.
			SwingUtilities.invokeLater(new ActionEventRunnable(this, actionEvent));
		}
	}
}
