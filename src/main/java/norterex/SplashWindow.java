/*
 * A borderless window showing the splash icon, shown and disposed through tasks run on the event
 * dispatch thread.
 */
package norterex;

import javax.swing.JWindow;

public final class SplashWindow extends JWindow {

    public static void showSplash() {
        // If a splash already exists, it is only brought to the front.
        if (instance != null) {
            instance.toFront ();
            return;
        }
        // Setting the system property norterex.splashScreen.show to "false" suppresses the splash.
        if ("false".equals (System.getProperty ("norterex.splashScreen.show"))) {
            return;
        }
        EdtUtil.runOnEdt (new MainWindowStarter ());
    }

    public static void hideSplash() {
        EdtUtil.runOnEdt (new DisposeWindowTask ());
    }

    SplashWindow() {
        final CenteredIconLabel label = new CenteredIconLabel (Icons2.getSplashIcon ());
        getContentPane ().add (label);
        pack ();
    }

    /**
     * While this is non-null, showSplash does not start another window.
     */
    static SplashWindow instance;

}
