package norterex;

/**
 * The thread an alert's caller joins: it waits until closing the alert interrupts it.
 */
final class AlertWorker extends Thread {
   final Alerts owner;

   AlertWorker(Alerts owner) {
      super("Alert " + owner.getTitle());
      this.owner = owner;
   }

   public void run() {
      try {
         while (true) {
            Thread.sleep(Long.MAX_VALUE);
         }
      } catch (InterruptedException e) {
         // the alert was closed
      }
   }
}
