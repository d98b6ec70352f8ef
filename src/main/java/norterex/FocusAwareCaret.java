/*
 * Caret that, on focus, shows itself and its selection only when the component is enabled, and
 * pads the area scrolled into view when the component asks for padding.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;

import javax.swing.plaf.basic.BasicTextUI;

class FocusAwareCaret extends BasicTextUI.BasicCaret {
  final TextAreaUI owner;

  FocusAwareCaret(TextAreaUI textAreaUI) {
    this.owner = textAreaUI;
  }

  @Override
  public void focusGained(FocusEvent e) {
    if (!getComponent().isEnabled()) {
      return;
    }
    setVisible(true);
    setSelectionVisible(true);
  }

  @Override
  protected void adjustVisibility(Rectangle rect) {
    Context3 context;

    context = (Context3) getComponent();
    if (context.shouldPad()) {
      Rectangle viewRect;
      Dimension size;
      int extraX, extraY;
      int newX, newY, newWidth, newHeight;

      viewRect = context.getVisibleRect();
      size = context.getSize();

      // Example: a 600 by 300 visible area adds 100 pixels on each side horizontally and 50
      // vertically, clamped at 0 and to the component size.
      extraX = viewRect.width / 6;
      extraY = viewRect.height / 6;

      newX = Math.max(0, rect.x - extraX);
      newY = Math.max(0, rect.y - extraY);
      newWidth = Math.min(size.width, rect.width + 2 * extraX);
      newHeight = Math.min(size.height, rect.height + 2 * extraY);

      rect = new Rectangle(newX, newY, newWidth, newHeight);
    }

    super.adjustVisibility(rect);
  }

}
