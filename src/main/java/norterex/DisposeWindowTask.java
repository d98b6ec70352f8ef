/*
 * Hides and disposes the shared splash window, then clears the static reference so that later runs
 * do nothing.
 */
package norterex;

final class DisposeWindowTask
  implements Runnable
{
  public void run()
  {
    if (SplashWindow.instance == null)
    {
      return;
    }

    SplashWindow.instance.setVisible(false);
    SplashWindow.instance.dispose();

    SplashWindow.instance = null;
  }
}
