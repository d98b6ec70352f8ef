/*
 * Runnable that sets the progress controller's cancel action enabled or disabled to the flag
 * captured at construction.
 */
package norterex;

class EnableComponentTask implements Runnable {

   final boolean enabled;
   final ProgressController controller;

   EnableComponentTask(final ProgressController controller, final boolean enabled) {
      this.controller = controller;
      this.enabled = enabled;
   }

   public void run() {
      controller.getCancelAction().setEnabled(enabled);
   }
}
