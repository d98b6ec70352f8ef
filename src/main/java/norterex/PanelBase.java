/*
 * Base dockable panel with a required title. attach and initialize do nothing, activating
 * schedules an update of the page and deactivating reloads it.
 */
package norterex;

import javax.swing.JComponent;

public abstract class PanelBase implements DockablePanel {
   private final String title;

   protected PanelBase(String title) {
      this.title = (String)Checks.notNull((Object)title);
   }

   public final String getTitle() {
      return this.title;
   }

   public void attach(BasePagePanel page) {
   }

   public JComponent getPanel() {
      // Returns the focusable component that UiUtils.findFocusable finds within getComponent.
      return UiUtils.findFocusable(this.getComponent());
   }

   public void initialize(BasePagePanel page) throws FormException {
   }

   public void activate(BasePagePanel page) {
      page.scheduleUpdate();
   }

   public void deactivate(BasePagePanel page) {
      page.reload();
   }
}
