/*
 * Shows a panel's view in a confirm dialog, either to edit an existing value or to create a new
 * one. markStarted asks the view host to transform the initial value into the result; on a
 * FormException it passes the error to the error handler and returns early. runForResult returns
 * that result only when the dialog is confirmed, and hiding the dialog also closes the host.
 */
package norterex;

import javax.swing.JComponent;

final class ModalTask extends ButtonPanel {
   private final Object initialValue;
   private final ViewModel errorHandler;
   private final ViewHost handler;
   private Object result;

   public static boolean runModal(Object value, AbstractPanel2 panel) {
      ViewHost host = panel.getResources();
      ModalTask task = new ModalTask(value, host, panel.getCommands());
      // The host gets the value as its model before the dialog opens, so the view shows the value
      // being edited.
      host.setModel(value);
      task.setTitle(UiMessages.getEditTitle());
      return Dialogs.isConfirmed(task, panel.getTools());
   }

   public static Object runForResult(AbstractPanel2 panel) {
      ViewHost host = panel.getResources();
      ModalTask task = new ModalTask((Object)null, host, panel.getCommands());
      // With no initial value, the host is only refreshed and is not given a model.
      host.refresh();
      task.setTitle(UiMessages.getAddTitle());
      // A dialog that is not confirmed yields null instead of the stored result.
      return !Dialogs.isConfirmed(task, panel.getTools()) ? null : task.result;
   }

   private ModalTask(Object initialValue, ViewHost handler, ViewModel errorHandler) {
      this.initialValue = initialValue;
      this.handler = Checks.notNull(handler);
      this.errorHandler = Checks.notNull(errorHandler);
   }

   protected JComponent createPanel() {
      return this.handler.getView();
   }

   public void hideDialog() {
      super.hideDialog();
      this.handler.close();
   }

   protected void markStarted() {
      // Cleared first so that a failed transform cannot leave behind the result of an earlier run.
      this.result = null;

      try {
         this.result = this.handler.transform(this.initialValue);
      } catch (FormException e) {
         // On a form error super.markStarted() is skipped and result stays null.
         this.errorHandler.handle(e);
         return;
      }

      this.handler.refresh();
      super.markStarted();
   }
}
