/*
 * Base for a dialog's content, holding its window, title, integer result and enabled flag while
 * subclasses supply the content component and its setup. Most mutators assert that they run on the
 * EDT. setResult pushes each new result to the nearest Refreshable4 ancestor of the content, so
 * the content must already sit inside such a container. Window bounds are stored and reapplied
 * through a WindowBounds that is created on first use unless one was set.
 */
package norterex;

import java.awt.Container;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public abstract class Form {
   private Window window;
   private String title;
   private int result;
   private boolean enabled = true;
   private boolean escapeInstalled;
   private WindowBounds controller;

   public abstract JComponent createContent();

   protected abstract void initUi();

   protected Form() {
      EdtUtil.assertEdt();
   }

   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public int getResult() {
      return this.result;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setWindowBounds(WindowBounds controller) {
      this.controller = controller;
   }

   void setWindow(Window window) {
      this.window = window;
   }

   public JButton getDefaultButton() {
      return null;
   }

   public final void installEscapeKey() {
      EdtUtil.assertEdt();
      // The flag keeps repeated calls harmless: initUi runs and the Escape binding is registered
      // at most once per form.
      if(!this.escapeInstalled) {
         this.initUi();
         ActionForwarder2 escapeAction = new ActionForwarder2(this);
         // 27 is the Escape key; 2 registers the action for the whole focused window
         this.createContent().registerKeyboardAction(escapeAction, KeyStroke.getKeyStroke(27, 0), 2);
         this.escapeInstalled = true;
      }

   }

   /**
    * Goes through setResult, so cancelling also refreshes the enclosing adapter and needs the
    * content to be placed.
    */
   public void cancel() {
      this.setResult(0);
   }

   public void applyStoredBounds() {
      this.getController().applyTo(this.window);
   }

   /**
    * Stores the window's bounds into the same controller that applyStoredBounds reads from.
    */
   public void hideDialog() {
      this.getController().storeRelativeTo(this.window);
   }

   protected void resetResult() {
      EdtUtil.assertEdt();
      this.result = 0;
   }

   protected void onShow() {
      EdtUtil.assertEdt();
   }

   /**
    * Called right after onShow, once the window is shown, to move the focus where the form wants
    * it first; by default the window's own focus stays.
    */
   protected void onFocus() {
      EdtUtil.assertEdt();
   }

   protected void setResult(int result) {
      EdtUtil.assertEdt();
      this.result = result;
      this.findPaneAdapter().refresh();
   }

   private WindowBounds getController() {
      if(this.controller == null) {
         this.controller = new WindowBounds();
      }

      return this.controller;
   }

   private Refreshable4 findPaneAdapter() {
      // The walk starts at the parent of whatever createContent returns, so it finds the adapter
      // only if that call yields the component already added to the dialog.
      Container parent = this.createContent().getParent();

      while(parent != null) {
         if(parent instanceof Refreshable4) {
            return (Refreshable4)parent;
         }

         parent = parent.getParent();
      }

      // Reached when no ancestor implements Refreshable4, for example before the content has been
      // added to a dialog.
      throw new IllegalStateException(this + " not within a QDialogPaneAdapter");
   }
}
