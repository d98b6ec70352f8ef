/*
 * Shows a Form as a modal alert from a thread other than the EDT and blocks until a worker thread
 * finishes. showAndGetResult prepares the dialog on the EDT, starts the worker and joins it, runs
 * an after-step on the EDT, and then reads the integer result back on the EDT. The worker field is
 * set only while runWorker runs, so closeWindow can interrupt the running worker and a nested show
 * is rejected.
 */
package norterex;

import java.awt.Image;

import javax.swing.SwingUtilities;

public class Alerts extends PresenterDialog {
   private Thread worker;

   public static boolean showDialog(Form form) {
      return showDialog(form, null);
   }

   public static boolean showDialog(Form form, DialogDisplayerHolder displayerHolder) {
      return createAndShow(form, displayerHolder).isAccepted();
   }

   public Alerts(Form form) {
      this(form, Dialogs.getImage());
   }

   public Alerts(Form form, Image image) {
      super(form, image);
   }

   @Override
   protected void closeWindow() throws ConfigException {
      super.closeWindow();
      Checks.notNull(this.worker);
      this.worker.interrupt();
   }

   public boolean isAccepted() {
      // Only result code 2 counts as accepted; every other code yields false.
      return this.showAndGetResult() == 2;
   }

   public int showAndGetResult() {
      if(SwingUtilities.isEventDispatchThread()) {
         Checks.fail("Cannot show in EDT!");
      }

      // A non-null worker means another show on this instance is still waiting in runWorker.
      if(this.worker != null) {
         Checks.fail("Recursive call");
      }

      EdtUtil.runOnEdt(new BeforeShow(this));
      this.runWorker();
      return ((Integer)EdtUtil.callOnEdt(new ReadResult(this))).intValue();
   }

   // Blocks the calling thread until the worker thread has finished.
   private void runWorker() {
      EdtUtil.runOnEdt(new BeforeWorker(this));
      this.worker = new AlertWorker(this);

      try {
         this.worker.start();

         try {
            this.worker.join();
         } catch (InterruptedException e) {
            Checks.failWith(e);
         }

         EdtUtil.runOnEdt(new AfterWorker(this));
      } finally {
         this.worker = null;
      }

   }

   /**
    * The dialog is built on the EDT through CreateAlert; a given holder receives a frame context
    * for it before the caller starts the blocking show.
    */
   private static Alerts createAndShow(Form form, DialogDisplayerHolder displayerHolder) {
      Alerts alert = (Alerts)EdtUtil.callOnEdt(new CreateAlert(form));
      if(displayerHolder != null) {
         displayerHolder.setDisplayer(WindowManager.instance.createFrameContext(alert));
      }

      return alert;
   }
}
