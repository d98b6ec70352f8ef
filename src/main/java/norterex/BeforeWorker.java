package norterex;

/**
 * Shows the alert frame; the waiting worker starts right after.
 */
final class BeforeWorker implements Runnable {
   final Alerts owner;

   BeforeWorker(Alerts owner) {
      this.owner = owner;
   }

   public void run() {
      owner.setLocationRelativeTo(null);
      owner.setVisible(true);
   }
}
