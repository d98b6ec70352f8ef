// Stand-in for com.sun.java.swing.plaf.windows.WindowsButtonUI (Windows JDKs only): BasicButtonUI
// that paints the focus as a dashed rectangle inset from the button's edges.
package com.sun.java.swing.plaf.windows;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class WindowsButtonUI extends BasicButtonUI {

  private static final WindowsButtonUI sharedUI = new WindowsButtonUI();

  protected int dashedRectGapX;
  protected int dashedRectGapY;
  protected int dashedRectGapWidth;
  protected int dashedRectGapHeight;
  protected Color focusColor;

  public static ComponentUI createUI(final JComponent c) {
    return sharedUI;
  }

  @Override
  protected void installDefaults(final AbstractButton b) {
    super.installDefaults(b);
    String prefix = getPropertyPrefix();
    dashedRectGapX = intDefault(prefix + "dashedRectGapX", 3);
    dashedRectGapY = intDefault(prefix + "dashedRectGapY", 3);
    dashedRectGapWidth = intDefault(prefix + "dashedRectGapWidth", 6);
    dashedRectGapHeight = intDefault(prefix + "dashedRectGapHeight", 6);
    focusColor = UIManager.getColor(prefix + "focus");
    if (focusColor == null) {
      focusColor = b.getForeground();
    }
  }

  protected Color getFocusColor() {
    return focusColor;
  }

  @Override
  protected void paintFocus(final Graphics g, final AbstractButton b, final Rectangle viewRect,
                            final Rectangle textRect, final Rectangle iconRect) {
    g.setColor(getFocusColor());
    BasicGraphicsUtils.drawDashedRect(g, dashedRectGapX, dashedRectGapY,
                                      b.getWidth() - dashedRectGapWidth,
                                      b.getHeight() - dashedRectGapHeight);
  }

  private static int intDefault(final String key, final int fallback) {
    Object value = UIManager.get(key);
    return value instanceof Integer ? ((Integer) value).intValue() : fallback;
  }
}
