/*
 * Runnable that creates the splash window, stores it in SplashWindow.instance, centers it on the
 * screen and shows it.
 */
package norterex;

import java.awt.Component;

final class MainWindowStarter implements Runnable {

  public void run() {
    SplashWindow.instance = new SplashWindow();
    UiUtils.centerOnScreen((Component) SplashWindow.instance);
    SplashWindow.instance.setVisible(true);
  }
}
