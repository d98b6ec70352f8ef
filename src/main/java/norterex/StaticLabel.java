/*
 * JLabel subclass for painting fixed text that suppresses the events, repaints and validation a
 * normal label triggers. Its constructor sets left alignment, transparency, an empty border and
 * the font. setTextColor is the only way to change the foreground, because setForeground does
 * nothing.
 */
package norterex;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Label used for rendering only: foreground and background changes, repaints,
 * validation and property change notifications are ignored.
 */
class StaticLabel
  extends JLabel
{
  private static final Border EMPTY_BORDER = new EmptyBorder(0, 0, 0, 0);

  public StaticLabel(Font font)
  {
    // 2 is SwingConstants.LEFT.
    setHorizontalAlignment(2);
    setOpaque(false);
    setBorder(EMPTY_BORDER);
    setFont(font);
  }

  /**
   * Final overrides keep enabled handling exactly as in JLabel for every subclass.
   */
  public final boolean isEnabled()
  {
    return super.isEnabled();
  }

  public final void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
  }

  public final void setForeground(Color color)
  {
  }

  public final void setBackground(Color color)
  {
  }

  public final void repaint(long time, int x, int y, int width, int height)
  {
  }

  public final void repaint(Rectangle rect)
  {
  }

  /**
   * JLabel setters such as setText report through this method, so their changes take effect
   * without notifying any listener.
   */
  protected final void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
  }

  public void firePropertyChange(String propertyName, byte oldValue, byte newValue)
  {
  }

  public void firePropertyChange(String propertyName, char oldValue, char newValue)
  {
  }

  public void firePropertyChange(String propertyName, short oldValue, short newValue)
  {
  }

  public void firePropertyChange(String propertyName, int oldValue, int newValue)
  {
  }

  public void firePropertyChange(String propertyName, long oldValue, long newValue)
  {
  }

  public void firePropertyChange(String propertyName, float oldValue, float newValue)
  {
  }

  public void firePropertyChange(String propertyName, double oldValue, double newValue)
  {
  }

  public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
  {
  }

  /**
   * A no-op, so validate calls never lay out this label or its children.
   */
  public void validate()
  {
  }

  public void setTextColor(Color color)
  {
    super.setForeground(color);
  }

  public int getIconTextWidth()
  {
    Icon icon = getIcon();
    if ((icon == null) || (getText() == null))
      return 0;
    // Icon width plus the text gap minus one, floored at 0; for example, a 16-pixel icon with gap
    // 4 gives 19. Returns 0 when there is no icon or no text.
    return icon.getIconWidth() + Math.max(0, getIconTextGap() - 1);
  }
}
