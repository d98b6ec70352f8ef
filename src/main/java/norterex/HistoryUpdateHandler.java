/*
 * An action that is applicable only while the context has a selected local node. Performing it
 * builds a HistoryUpdateTask for that node and its ref store, then submits the task to the
 * context's work queue instead of running it inline.
 */
package norterex;

public final class HistoryUpdateHandler extends Action2 {
   final HasRepository owner;

   public HistoryUpdateHandler(ActionContext3 context, HasRepository owner) {
      super(context);
      this.owner = owner;
      context.addAndFire(this);
   }

   protected boolean isReady(ActionContext3 context) {
      return context.getSelectedLocalNode() == null ? false : true;
   }

   protected void processUpdate(ActionContext3 context) {
      Entry node = context.getSelectedLocalNode();
      Branch refStore = node.getRefStore();
      ParentWindow callbacks = context.getCallbacks();
      Callbacks queue = context.getWorkQueue();
      HistoryUpdateTask task = new HistoryUpdateTask(this, node, context, callbacks, refStore);
      queue.submit(task);
   }

   @Override
   protected void perform(Target target) {
      // The cast assumes every target is an ActionContext3; any other Target type throws
      // ClassCastException.
      this.processUpdate((ActionContext3)target);
   }

   @Override
   protected boolean isApplicable(Target target) {
      return this.isReady((ActionContext3)target);
   }
}
