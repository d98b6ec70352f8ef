/*
 * Handles each event by casting it to StateChangeEvent and asking the ApplyAction to recompute its
 * enabled state.
 */
package norterex;

class RefreshListener2 implements EventHandler {
   final ApplyAction owner;

   RefreshListener2(ApplyAction owner) {
      this.owner = owner;
   }

   public void onEvent(StateChangeEvent event) {
      this.owner.updateEnabled();
   }

   public void handle(Object event) {
      this.onEvent((StateChangeEvent)event);
   }
}
