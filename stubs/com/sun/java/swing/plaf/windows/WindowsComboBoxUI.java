// Stand-in for com.sun.java.swing.plaf.windows.WindowsComboBoxUI (Windows JDKs only): the
// combo box delegate of the Windows look and feel, here the plain BasicComboBoxUI.
package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

public class WindowsComboBoxUI extends BasicComboBoxUI {

  /**
   * A new delegate per component, since it keeps per-component state.
   */
  public static ComponentUI createUI(final JComponent c) {
    return new WindowsComboBoxUI();
  }
}
