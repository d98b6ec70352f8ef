// Stand-in for com.sun.java.swing.plaf.windows.WindowsTextAreaUI (Windows JDKs only): the
// text area delegate of the Windows look and feel, here the plain BasicTextAreaUI.
package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

public class WindowsTextAreaUI extends BasicTextAreaUI {

  /**
   * A new delegate per component, since it keeps per-component state.
   */
  public static ComponentUI createUI(final JComponent c) {
    return new WindowsTextAreaUI();
  }
}
