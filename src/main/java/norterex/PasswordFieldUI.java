/*
 * Swing UI delegate for password fields whose background is painted by
 * FlatTextFieldUI.paintEditorBackground.
 */
package norterex;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;

public final class PasswordFieldUI extends BasicPasswordFieldUI {
  /**
   * Returns a new delegate for each component.
   */
  public static ComponentUI createUI(JComponent component) {
    return new PasswordFieldUI();
  }

  @Override
  protected void paintBackground(Graphics g) {
    FlatTextFieldUI.paintEditorBackground(getComponent(), g);
  }
}
