// Stand-in for com.sun.java.swing.plaf.windows.WindowsRadioButtonUI (Windows JDKs only):
// BasicRadioButtonUI that paints the focus as a dashed rectangle around the text in the focus
// colour of the look and feel.
package com.sun.java.swing.plaf.windows;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicRadioButtonUI;

public class WindowsRadioButtonUI extends BasicRadioButtonUI {

  private static final WindowsRadioButtonUI sharedUI = new WindowsRadioButtonUI();

  protected Color focusColor;

  public static ComponentUI createUI(final JComponent c) {
    return sharedUI;
  }

  @Override
  protected void installDefaults(final AbstractButton b) {
    super.installDefaults(b);
    focusColor = UIManager.getColor(getPropertyPrefix() + "focus");
    if (focusColor == null) {
      focusColor = b.getForeground();
    }
  }

  protected Color getFocusColor() {
    return focusColor;
  }

  @Override
  protected void paintFocus(final Graphics g, final Rectangle textRect, final Dimension size) {
    g.setColor(getFocusColor());
    BasicGraphicsUtils.drawDashedRect(g, textRect.x, textRect.y, textRect.width, textRect.height);
  }
}
