package norterex;

/**
 * User-visible texts for the preferences action.
 */
public class ActionTexts {
   public static String getName() {
      return UiMessages.appendEllipsis("Preferences");
   }

   public static String getDescription() {
      return "Configure the NorteRex preferences.";
   }
}
