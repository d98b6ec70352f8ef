package norterex;

/**
 * Runnable that shows the slider's progress component because its value changed.
 */
final class NotifyTask implements Runnable {

   final ValueSliderPanel owner;

   NotifyTask(final ValueSliderPanel owner) {
      this.owner = owner;
   }

   public void run() {
      owner.getComponent().setVisible(true);
   }
}
