/*
 * Loads the change-report icons from the /images/changereport/ resource folder in static
 * initializers when the class is first used, then hands them out through getters.
 */
package norterex;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ChangeReportIcons {

    private static final Icon unchangedIcon = loadIcon("view-unchanged.png");
    private static final Icon refreshIcon = loadIcon("refresh.png");

    // Calling this triggers loading of the icons.
    public static void ensureLoaded() {
    }

    public static Icon getRefreshIcon() {
        return refreshIcon;
    }

    private ChangeReportIcons() {
    }

    /**
     * A missing image is reported through Checks.failWith and the process is then ended with
     * System.exit(1); the return null after it only satisfies the compiler.
     */
    private static ImageIcon loadIcon(String name) {
        try {
            return UiUtils.loadIcon("/images/changereport/" + name);
        } catch (MissingResourceException ex) {
            Checks.failWith(ex);
            System.exit(1);
            return null;
        }
    }
}
