/*
 * Fans progress calls out to registered content panels: text and progress go to each panel's
 * request, while busy, refresh and cancellation go to its progress model. Every call copies the
 * list under the lock and calls the panels outside it, so a panel may add or remove listeners
 * during the call. startBatch and endBatch nest, and only the outermost pair hands a listener
 * snapshot to the event dispatch thread; the end handler gets the list taken at the start.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

final class ProgressBroadcaster implements Request, Refreshable5 {
   private final List listeners = new ArrayList();
   private int nesting;
   private List pendingListeners;

   public ProgressBroadcaster() {
   }

   @Override
   public void accept(String text) {
      List receivers;
      synchronized (this) {
         receivers = new ArrayList<>(this.listeners);
      }

      for (ContentPanel2 l : (List<ContentPanel2>)receivers) {
         l.getRequest().accept(text);
      }
   }

   @Override
   public void setProgress(double value) {
      List receivers;
      synchronized (this) {
         receivers = new ArrayList<>(this.listeners);
      }

      for (ContentPanel2 l : (List<ContentPanel2>)receivers) {
         l.getRequest().setProgress(value);
      }
   }

   @Override
   public boolean isCancelled() {
      List receivers;
      synchronized (this) {
         receivers = new ArrayList<>(this.listeners);
      }

      for (ContentPanel2 l : (List<ContentPanel2>)receivers) {
         if (l.getProgressModel().isCancelled()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void setBusy(boolean busy) {
      List receivers;
      synchronized (this) {
         receivers = new ArrayList<>(this.listeners);
      }

      for (ContentPanel2 l : (List<ContentPanel2>)receivers) {
         l.getProgressModel().setBusy(busy);
      }
   }

   @Override
   public void refresh() {
      List receivers;
      synchronized (this) {
         receivers = new ArrayList<>(this.listeners);
      }

      for (ContentPanel2 l : (List<ContentPanel2>)receivers) {
         l.getProgressModel().refresh();
      }
   }

   public synchronized void addListener(ContentPanel2 l) {
      // ArrayList.add always returns true, so duplicates pass this check; removal fails its check
      // for a panel that was never added.
      Checks.check(this.listeners.add(l));
   }

   public synchronized void removeListener(ContentPanel2 l) {
      Checks.check(this.listeners.remove(l));
   }

   public void startBatch() {
      List listeners;
      synchronized (this) {
         ++this.nesting;
         // For example, start, start, end, end moves nesting through 1, 2, 1, 0, and only the
         // first start and the last end dispatch.
         if (this.nesting != 1) {
            return;
         }

         Checks.check(this.pendingListeners == null);
         listeners = new ArrayList<>(this.listeners);
         this.pendingListeners = new ArrayList<>(this.listeners);
      }

      EdtUtil.runOnEdt(new DisposeAllRunnable(this, listeners));
   }

   public void endBatch() {
      List listeners;
      synchronized (this) {
         // Calling endBatch without a matching startBatch fails this check.
         Checks.check(this.nesting > 0);
         --this.nesting;
         if (this.nesting > 0) {
            return;
         }

         Checks.check(this.pendingListeners != null);
         listeners = new ArrayList<>(this.pendingListeners);
         this.pendingListeners = null;
      }

      EdtUtil.runOnEdt(new TaskListRunner(this, listeners));
   }
}
