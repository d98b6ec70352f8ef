/*
 * Windows text area look whose background is painted by the shared editor background routine;
 * createUI returns a new instance for each component.
 */
package norterex;

import com.sun.java.swing.plaf.windows.WindowsTextAreaUI;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public final class TextAreaBackgroundUI
  extends WindowsTextAreaUI
{
  public static ComponentUI createUI( JComponent c)
  {
    return new TextAreaBackgroundUI();
  }

  protected void paintBackground( Graphics g)
  {
    FlatTextFieldUI.paintEditorBackground(getComponent(), g);
  }
}
