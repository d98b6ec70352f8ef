// Stand-in for com.sun.java.swing.plaf.windows.WindowsCheckBoxUI (Windows JDKs only): the radio
// button delegate of this package read with the "CheckBox." defaults.
package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class WindowsCheckBoxUI extends WindowsRadioButtonUI {

  private static final WindowsCheckBoxUI sharedUI = new WindowsCheckBoxUI();

  public static ComponentUI createUI(final JComponent c) {
    return sharedUI;
  }

  @Override
  public String getPropertyPrefix() {
    return "CheckBox.";
  }
}
