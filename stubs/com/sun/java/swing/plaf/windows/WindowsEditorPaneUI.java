// Stand-in for com.sun.java.swing.plaf.windows.WindowsEditorPaneUI (Windows JDKs only): the
// editor pane delegate of the Windows look and feel, here the plain BasicEditorPaneUI.
package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicEditorPaneUI;

public class WindowsEditorPaneUI extends BasicEditorPaneUI {

  /**
   * A new delegate per component, since it keeps per-component state.
   */
  public static ComponentUI createUI(final JComponent c) {
    return new WindowsEditorPaneUI();
  }
}
