/*
 * Toggles a SearchField's hint on focus changes: gaining focus sets suppressHint and refreshes the
 * hint, losing focus clears it and refreshes again.
 */
package norterex;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusStateListener implements FocusListener {
   final SearchField owner;

   FocusStateListener(SearchField owner) {
      this.owner = owner;
   }

   public void focusGained(FocusEvent event) {
      this.owner.suppressHint = true;
      this.owner.updateHint();
   }

   public void focusLost(FocusEvent event) {
      // Temporary losses, such as focus moving to another window, are ignored, so the hint stays
      // suppressed until focus really leaves.
      if (!event.isTemporary()) {
         this.owner.suppressHint = false;
         this.owner.updateHint();
      }

   }
}
