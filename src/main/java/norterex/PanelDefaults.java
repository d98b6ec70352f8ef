package norterex;

/**
 * Defaults of the setup dialog's closing page.
 */
final class PanelDefaults {

   private PanelDefaults() {
   }

   /**
    * The title the closing page is listed under.
    */
   static String getDefaults() {
      return "Finish";
   }
}
