package norterex;

import javax.swing.JComponent;

/**
 * Adapter that enables or disables a component.
 */
class ComponentEnabler implements Activatable {
   private final JComponent component;

   ComponentEnabler(JComponent component) {
      this.component = component;
   }

   public void setActive(boolean active) {
      this.component.setEnabled(active);
   }

   public boolean isActive() {
      // Always reports inactive, whatever the component's state.
      return false;
   }
}
