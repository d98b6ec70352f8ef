/*
 * Loads the two compare-settings icons once, at class initialisation, and hands them out through
 * getters.
 */
package norterex;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class CompareIcons2 {
   private static final Icon ignoreWhitespaceIcon = loadIcon("ignore-whitespaces.png");
   private static final Icon saveIcon = loadIcon("save.gif");

   public static Icon getIgnoreWhitespaceIcon() {
      return ignoreWhitespaceIcon;
   }

   /**
    * Resolves the name under /images/comparesettings/. A missing resource is reported through
    * Checks.failWith, and then the process ends with exit status 1.
    */
   private static ImageIcon loadIcon(String path) {
      try {
         return UiUtils.loadIcon("/images/comparesettings/" + path);
      } catch (MissingResourceException e) {
         Checks.failWith(e);
         System.exit(1);
         return null;
      }
   }

   public static Icon getSaveIcon() {
      return saveIcon;
   }
}
