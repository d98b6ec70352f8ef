/*
 * Command action that resets the progress panel each time it is performed.
 */
package norterex;

class ProjectActionRunner extends CommandAction {

   final ProgressPanel panel;

   ProjectActionRunner(ProgressPanel panel) {
      this.panel = panel;
   }

   @Override
   public void perform() {
      panel.reset();
   }
}
