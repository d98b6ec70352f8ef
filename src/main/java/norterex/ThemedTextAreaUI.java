/*
 * Text area delegate that keeps the basic text area behavior but paints its background through the
 * flat text field's editor background routine.
 */
package norterex;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

public final class ThemedTextAreaUI extends BasicTextAreaUI {
   public static ComponentUI createUI(JComponent component) {
      // Each component gets its own delegate.
      return new ThemedTextAreaUI();
   }

   @Override
   protected void paintBackground(Graphics graphics) {
      FlatTextFieldUI.paintEditorBackground(this.getComponent(), graphics);
   }
}
