// Stand-in for com.sun.java.swing.plaf.windows.WindowsRootPaneUI (Windows JDKs only): the root
// pane delegate whose static altProcessor opens the menu bar when Alt is pressed and released
// alone. WindowsLookAndFeel registers the processor; NorteRexLookAndFeel may remove it again.
package com.sun.java.swing.plaf.windows;

import java.awt.KeyEventPostProcessor;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRootPaneUI;
import javax.swing.plaf.basic.ComboPopup;

public class WindowsRootPaneUI extends BasicRootPaneUI {

  private static final WindowsRootPaneUI sharedUI = new WindowsRootPaneUI();

  static final AltProcessor altProcessor = new AltProcessor();

  public static ComponentUI createUI(final JComponent c) {
    return sharedUI;
  }

  /**
   * Alt pressed and released with no other key between selects the first menu of the focused
   * window's menu bar; Alt pressed while a menu is open closes it.
   */
  static final class AltProcessor implements KeyEventPostProcessor {
    private boolean altKeyPressed;
    private boolean menuCanceledOnPress;

    @Override
    public boolean postProcessKeyEvent(final KeyEvent ev) {
      if (ev.getKeyCode() != KeyEvent.VK_ALT) {
        altKeyPressed = false;
        return false;
      }
      if (ev.getID() == KeyEvent.KEY_PRESSED) {
        if (!altKeyPressed) {
          altPressed(ev);
        }
        altKeyPressed = true;
        return true;
      }
      if (ev.getID() == KeyEvent.KEY_RELEASED) {
        if (altKeyPressed) {
          altReleased(ev);
        }
        altKeyPressed = false;
      }
      return false;
    }

    private void altPressed(final KeyEvent ev) {
      MenuSelectionManager msm = MenuSelectionManager.defaultManager();
      MenuElement[] path = msm.getSelectedPath();
      menuCanceledOnPress = path.length > 0 && !(path[0] instanceof ComboPopup);
      if (menuCanceledOnPress) {
        msm.clearSelectedPath();
        ev.consume();
      }
    }

    private void altReleased(final KeyEvent ev) {
      if (menuCanceledOnPress) {
        return;
      }
      MenuSelectionManager msm = MenuSelectionManager.defaultManager();
      if (msm.getSelectedPath().length > 0 || ev.getComponent() == null) {
        return;
      }
      JRootPane root = SwingUtilities.getRootPane(ev.getComponent());
      JMenuBar menuBar = root == null ? null : root.getJMenuBar();
      JMenu menu = menuBar == null || menuBar.getMenuCount() == 0 ? null : menuBar.getMenu(0);
      if (menu != null) {
        msm.setSelectedPath(new MenuElement[] { menuBar, menu });
        ev.consume();
      }
    }
  }
}
