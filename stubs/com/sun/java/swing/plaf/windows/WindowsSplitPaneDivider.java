// Stand-in for com.sun.java.swing.plaf.windows.WindowsSplitPaneDivider (Windows JDKs only): a
// BasicSplitPaneDivider that fills itself with its background, or with the shadow colour while
// the split pane has the focus.
package com.sun.java.swing.plaf.windows;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class WindowsSplitPaneDivider extends BasicSplitPaneDivider {

  public WindowsSplitPaneDivider(final BasicSplitPaneUI ui) {
    super(ui);
  }

  @Override
  public void paint(final Graphics g) {
    Color color = splitPane.hasFocus() ? UIManager.getColor("SplitPane.shadow") : getBackground();
    if (color != null) {
      g.setColor(color);
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    super.paint(g);
  }
}
