package norterex;

/**
 * Runnable that hides the slider's progress component once no work is in progress.
 */
final class RegisterTask implements Runnable {

   final ValueSliderPanel owner;

   RegisterTask(final ValueSliderPanel owner) {
      this.owner = owner;
   }

   public void run() {
      owner.getComponent().setVisible(false);
   }
}
