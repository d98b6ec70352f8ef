/*
 * Windows button look that paints no focus indicator on disabled buttons. One shared instance
 * serves every button, so paint records the button's enabled state in a field that paintFocus
 * reads during the same painting pass. paint is synchronized so that concurrent paints cannot
 * overwrite each other's state.
 */
package norterex;

import com.sun.java.swing.plaf.windows.WindowsButtonUI;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class DisabledAwareButtonUI
  extends WindowsButtonUI
{
  private static final DisabledAwareButtonUI instance =
    new DisabledAwareButtonUI();

  public static ComponentUI createUI( JComponent component)
  {
    return instance;
  }

  private boolean enabledState;

  @Override
  public synchronized void paint( Graphics g, JComponent c)
  {
    enabledState = c.isEnabled();

    super.paint(g, c);
  }

  @Override
  protected void paintFocus( Graphics       g,
                             AbstractButton b,
                             Rectangle      viewRect,
                             Rectangle      textRect,
                             Rectangle      iconRect )
  {
    if (enabledState == false)
    {
      return;
    }

    super.paintFocus(g, b, viewRect, textRect, iconRect);
  }
}
