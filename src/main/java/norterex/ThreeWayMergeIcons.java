package norterex;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Provides icons for three way merge layouts
 */
public final class ThreeWayMergeIcons {
  /**
   * Icons load when the class initialises; a missing one reports the error and stops the
   * application.
   */
  private static final Icon ALL_ICON = loadIcon("mergelayout-all.png");
  private static final Icon LEFT_RIGHT_ABOVE_MERGE_ICON = loadIcon("mergelayout-left-right-above-merge.png");
  private static final Icon LEFT_MERGE_ICON = loadIcon("mergelayout-left-merge.png");
  private static final Icon MERGE_RIGHT_ICON = loadIcon("mergelayout-merge-right.png");

  public static Icon getAllIcon() {
    return ALL_ICON;
  }

  public static Icon getLeftRightAboveMergeIcon() {
    return LEFT_RIGHT_ABOVE_MERGE_ICON;
  }

  public static Icon getLeftMergeIcon() {
    return LEFT_MERGE_ICON;
  }

  public static Icon getMergeRightIcon() {
    return MERGE_RIGHT_ICON;
  }


  /**
   * prevents instanciating object
   */
  private ThreeWayMergeIcons() {}

  /**
   * Loads the icon with the specified name.
   *
   * @param baseName partial name of the icon.
   * @return loaded icon.
   */
  private static ImageIcon loadIcon(String baseName) {
    try {
      // Names are resolved under /images/threewaymerge/.
      return UiUtils.loadIcon("/images/threewaymerge/" + baseName);
    } catch (MissingResourceException e) {
      Checks.failWith(e);
      // Exits with status 1; the following return is never reached in normal operation.
      System.exit(1);
      return null;
    }
  }
}
