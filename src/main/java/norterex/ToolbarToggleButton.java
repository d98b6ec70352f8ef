/*
 * Non-focusable toolbar toggle button that fires its CommandAction itself. setAction only stores
 * the action. A mouse release inside an enabled button after a press posts an ActionEvent to the
 * event queue through ToggleButtonActionRunnable. Tooltips appear below the button, and a visible
 * tooltip follows setToolTipText in text and size.
 */
package norterex;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JToggleButton;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

/**
 * A toggle button for using on toolbars.
 */
public class ToolbarToggleButton extends JToggleButton
{
  CommandAction action;
  private Point    pressPoint;
  private JToolTip toolTip;
  /**
   * Default constructor. Sets the button up.
   */
  public ToolbarToggleButton()
  {
    super();
    setFocusable(false);
    setRequestFocusEnabled(false);
    setRolloverEnabled(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  @Override
  public Cursor getCursor()
  {
    if (isEnabled() == false)
      return super.getCursor();
    // An enabled button always shows the default cursor, ignoring any cursor set on it.
    return Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
  }

  @Override
  protected synchronized void processMouseEvent(MouseEvent e)
  {
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED: {
        if (isEnabled())
          pressPoint = e.getPoint();
        break;
      }
      case MouseEvent.MOUSE_RELEASED: {
        Rectangle r = new Rectangle(getSize());
        // A release fires only while enabled, inside the button's current size, and after a press
        // has been recorded.
        if (isEnabled() && r.contains(e.getPoint()))
        {
          if (pressPoint != null)
            fireAction(e);
        }
        break;
      }
    }
    // Events still reach the superclass afterwards, so normal toggle selection happens alongside
    // the action.
    super.processMouseEvent(e);
  }

  // Tooltips are shown horizontally centered below the button.
  @Override
  public Point getToolTipLocation(MouseEvent e)
  {
    // For a button 24 pixels wide and 22 high, the tooltip appears at (12, 30).
    return new Point((getWidth() / 2), getHeight() + 8);
  }

  @Override
  public void setToolTipText(String text)
  {
    super.setToolTipText(text);
    if (toolTip != null && toolTip.isVisible() && toolTip.isValid())
    {
      toolTip.setTipText(text);
      toolTip.setSize(toolTip.getPreferredSize());
    }
  }

  @Override
  public JToolTip createToolTip()
  {
    toolTip = super.createToolTip();
    return toolTip;
  }

  // Only caches the action locally; it is not installed on the button.
  @Override
  public void setAction(Action a)
  {
    this.action = (CommandAction)a;
  }

  private void fireAction(MouseEvent e)
  {
    if (action != null)
    {
      ActionEvent ec = new ActionEvent(
        e.getSource(), ActionEvent.ACTION_PERFORMED, "mouse clicked", e.getModifiers());
      SwingUtilities.invokeLater(new ToggleButtonActionRunnable(this, ec));
    }
  }
}
