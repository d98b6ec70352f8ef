/*
 * Forwards item events to the owning field, calling onUpdate only on selection (state 1) and never
 * on deselection.
 */
package norterex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckedListener implements ItemListener {
   final ComboBoxField owner;

   CheckedListener(ComboBoxField p) {
      this.owner = p;
   }

   public void itemStateChanged(ItemEvent event) {
      if (event.getStateChange() == 1) {
         this.owner.onUpdate();
      }
   }
}
