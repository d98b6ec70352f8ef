// Stand-in for com.sun.java.swing.plaf.windows.WindowsLookAndFeel, the look and feel that only
// Windows JDKs ship (and that release 8 does not expose): a base over BasicLookAndFeel that installs
// the Windows delegates of this package and the Alt key processor of WindowsRootPaneUI.
package com.sun.java.swing.plaf.windows;

import java.awt.Color;
import java.awt.KeyboardFocusManager;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicLookAndFeel;

public class WindowsLookAndFeel extends BasicLookAndFeel {

  private static final String PREFIX = "com.sun.java.swing.plaf.windows.";

  @Override
  public String getName() {
    return "Windows";
  }

  @Override
  public String getID() {
    return "Windows";
  }

  @Override
  public String getDescription() {
    return "The Microsoft Windows Look and Feel";
  }

  /**
   * Native only on Windows, like the JDK's own class.
   */
  @Override
  public boolean isNativeLookAndFeel() {
    return System.getProperty("os.name", "").startsWith("Windows");
  }

  /**
   * The Windows look and feel is supported only where it is native.
   */
  @Override
  public boolean isSupportedLookAndFeel() {
    return isNativeLookAndFeel();
  }

  @Override
  public void initialize() {
    super.initialize();
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(WindowsRootPaneUI.altProcessor);
  }

  @Override
  public void uninitialize() {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(WindowsRootPaneUI.altProcessor);
    super.uninitialize();
  }

  @Override
  protected void initClassDefaults(final UIDefaults table) {
    super.initClassDefaults(table);

    table.putDefaults(new Object[] {
        "ButtonUI",      PREFIX + "WindowsButtonUI",
        "CheckBoxUI",    PREFIX + "WindowsCheckBoxUI",
        "ComboBoxUI",    PREFIX + "WindowsComboBoxUI",
        "EditorPaneUI",  PREFIX + "WindowsEditorPaneUI",
        "RadioButtonUI", PREFIX + "WindowsRadioButtonUI",
        "RootPaneUI",    PREFIX + "WindowsRootPaneUI",
        "TabbedPaneUI",  PREFIX + "WindowsTabbedPaneUI",
        "TextAreaUI",    PREFIX + "WindowsTextAreaUI"
    });
  }

  /**
   * Adds the focus colours and focus rectangle gaps that the button delegates of this package read.
   */
  @Override
  protected void initComponentDefaults(final UIDefaults table) {
    super.initComponentDefaults(table);

    Color text = table.getColor("controlText");
    Object focusColor = new ColorUIResource(text == null ? Color.black : text);
    table.putDefaults(new Object[] {
        "Button.focus",              focusColor,
        "Button.dashedRectGapX",     Integer.valueOf(3),
        "Button.dashedRectGapY",     Integer.valueOf(3),
        "Button.dashedRectGapWidth", Integer.valueOf(6),
        "Button.dashedRectGapHeight", Integer.valueOf(6),
        "CheckBox.focus",            focusColor,
        "RadioButton.focus",         focusColor
    });
  }
}
