/*
 * Shows a panel's ViewHost view in a confirmable dialog. runModal edits a given value and reports
 * whether the dialog was confirmed; runForResult starts from null and returns the transformed
 * result, or null when not confirmed. doWork computes the result and passes any FormException to
 * the panel's command handler.
 */
package norterex;

import javax.swing.JComponent;

final class ModalTask extends ButtonPanel {
   private final Object initialValue;
   private final EventHandler2 errorHandler;
   private final ViewHost handler;
   private Object result;

   public static boolean runModal(Object value, AbstractPanel2 panel) {
      ViewHost host = panel.getResources();
      ModalTask task = new ModalTask(value, host, panel.getCommands());
      // runModal loads the value into the host before showing it; runForResult only refreshes the
      // host.
      host.setModel(value);
      task.setTitle(UiMessages.getEditTitle());
      return Dialogs.isConfirmed(task, panel.getTools());
   }

   public static Object runForResult(AbstractPanel2 panel) {
      ViewHost host = panel.getResources();
      ModalTask task = new ModalTask((Object)null, host, panel.getCommands());
      host.refresh();
      task.setTitle(UiMessages.getChooseTitle());
      return !Dialogs.isConfirmed(task, panel.getTools()) ? null : task.result;
   }

   private ModalTask(Object initialValue, ViewHost handler, EventHandler2 errorHandler) {
      this.initialValue = initialValue;
      this.handler = (ViewHost)Checks.notNull(handler);
      this.errorHandler = (EventHandler2)Checks.notNull(errorHandler);
   }

   protected JComponent createComponent() {
      return this.handler.getView();
   }

   protected void onDialogClosed() {
      super.onDialogClosed();
      // The host is closed whenever the dialog closes, confirmed or not.
      this.handler.close();
   }

   public void doWork() {
      // Cleared first so a failed transform does not leave an earlier result behind.
      this.result = null;

      try {
         this.result = this.handler.transform(this.initialValue);
      } catch (FormException e) {
         this.errorHandler.handle(e);
         // Returning here skips the refresh and super.doWork, so a form error leaves the dialog
         // state unchanged.
         return;
      }

      this.handler.refresh();
      super.doWork();
   }
}
