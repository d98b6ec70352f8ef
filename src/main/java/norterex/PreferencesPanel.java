/*
 * Adds a compare-with-base checkbox to the display options panel. Load and save hand the settings'
 * inner object, created if absent, to the superclass, and keep the checkbox in step with the
 * base-compare flag.
 */
package norterex;

import javax.swing.JComponent;

public final class PreferencesPanel extends DisplayOptionsPanel {
   private final DateOptions options = new DateOptions(MergeLabels.getCompareWithBaseLabel());

   public static CommandAction createView(Callback4 callback, CachedLoader loader, ParentWindow context) {
      SettingsTabsController controller = new SettingsTabsController(loader);
      ErrorDisplayHandler model = new ErrorDisplayHandler(context);
      return new ConfirmedAction(controller, callback, model, context);
   }

   public PreferencesPanel(boolean hasBase) {
      super(hasBase);
   }

   public void loadState(MergeSettings settings) {
      super.loadFrom(settings.getSettingsOrCreate());
      this.options.setSelected(settings.isBaseCompare());
   }

   public void saveState(MergeSettings settings) throws FormException {
      // If the superclass save throws FormException, the base-compare flag is not saved.
      super.saveTo(settings.getSettingsOrCreate());
      settings.setCompareWithBase(this.options.isSelected());
   }

   public JComponent getComponent() {
      return this.options.getComponent();
   }

   public void setContext(MnemonicAssigner em) {
      this.options.addTo(em);
   }
}
