/*
 * Runnable that keeps a tree model and a Boolean value from construction and hands them to the
 * dual file view's applySelection when run.
 */
package norterex;

class DeferredSetter implements Runnable {

   DeferredSetter(final DualFileView caseHandler, final DualTreeModel option, final Boolean flag) {
      owner = caseHandler;
      this.option = option;
      this.value = flag;
   }

   public void run() {
      owner.applySelection(option, value);
   }

   final DualFileView owner;
   final DualTreeModel option;
   final Boolean value;
}
