package norterex;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * ProjectIcons deliver icons that can be used to project related actions.
 *
 */
public final class ProjectIcons {

    /**
     * All icons load when the class initializes, so a missing file fails on the first use of any
     * getter.
     */
    private static final Icon projectIcon = loadIcon("project.png");

    private static final Icon projectGroupIcon = loadIcon("project-group.png");

    private static final Icon lockedIcon = loadIcon("locked.png");

    /**
     * Returns an icon that represents a project.
     */
    public static Icon getProjectIcon() {
        return projectIcon;
    }

    /**
     * Returns an icon that represents a project group.
     */
    public static Icon getProjectGroupIcon() {
        return projectGroupIcon;
    }

    /**
     * Returns an icon indicating that a project is locked.
     */
    public static Icon getLockedIcon() {
        return lockedIcon;
    }

    /**
     * A missing resource ends the process with status 1. The null return is never reached, because
     * System.exit does not return.
     */
    private static ImageIcon loadIcon(final String resource) {
        try {
            return UiUtils.loadIcon("/images/vcs/project/" + resource);
        } catch (final MissingResourceException e) {
            Checks.failWith(e);
            System.exit(1);
            return null;
        }
    }
}
