/*
 * Runs queued Task2 objects one at a time, in the order they were added, on a single low-priority
 * thread that is created and started when the class loads. enqueue adds under the object's lock
 * and calls notifyAll to wake the worker.
 */
package norterex;

import com.miratra.q.core.log.util.QGlobalExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public final class CompareThread extends ErrorHandlingThread {
   private static final CompareThread INSTANCE;
   private final List pendingTasks;

   public static CompareThread getInstance() {
      return INSTANCE;
   }

   static {
      INSTANCE = new CompareThread();
   }

   private CompareThread() {
      super("Compare-Thread");
      this.pendingTasks = new ArrayList();
      // Priority 1 is Thread.MIN_PRIORITY.
      this.setPriority(1);
      this.start();
   }

   public synchronized void enqueue(Task2 task) {
      this.pendingTasks.add(task);
      this.notifyAll();
   }

   protected void execute() {
      while(true) {
         Task2 task;
         synchronized(this) {
            // The emptiness check is repeated after each wake-up, so the worker sleeps again if it
            // wakes with nothing queued.
            while(this.pendingTasks.isEmpty()) {
               Sleeper.waitOn(this);
            }

            task = (Task2)this.pendingTasks.remove(0);
         }

         // Catching here keeps one failing task from ending the worker loop; RepoException is
         // dropped and any other Exception is reported.
         try {
            task.execute();
         } catch (RepoException ignored) {
            // RepoException is deliberately not reported
         } catch (Exception e) {
            QGlobalExceptionHandler.report(e);
         }
      }
   }
}
