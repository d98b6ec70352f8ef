package norterex;

/**
 * Disposes the alert frame once the wait is over, unless closing it has done so already.
 */
final class AfterWorker implements Runnable {
   final Alerts owner;

   AfterWorker(Alerts owner) {
      this.owner = owner;
   }

   public void run() {
      if (owner.isDisplayable()) {
         owner.dispose();
      }
   }
}
