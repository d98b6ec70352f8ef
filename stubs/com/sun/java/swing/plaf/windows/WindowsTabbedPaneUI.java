// Stand-in for com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI (Windows JDKs only): the
// tabbed pane delegate of the Windows look and feel, here the plain BasicTabbedPaneUI.
package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class WindowsTabbedPaneUI extends BasicTabbedPaneUI {

  /**
   * A new delegate per component, since it keeps per-component state.
   */
  public static ComponentUI createUI(final JComponent c) {
    return new WindowsTabbedPaneUI();
  }
}
