package norterex;

/**
 * Lays the alert's form into its frame, once, before the frame is shown.
 */
final class BeforeShow implements Runnable {
   final Alerts owner;

   BeforeShow(Alerts owner) {
      this.owner = owner;
   }

   public void run() {
      owner.initializeOnce();
   }
}
