/*
 * Command action that clears the progress controller's busy state each time it is performed.
 */
package norterex;

class ActionRunner2 extends CommandAction {

   final ProgressController controller;

   ActionRunner2(ProgressController controller) {
      this.controller = controller;
   }

   @Override
   public void perform() {
      controller.resetBusy();
   }
}
