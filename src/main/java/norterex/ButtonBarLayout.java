/*
 * Lays out a row of buttons in a FormLayout, with gaps between groups. A subclass's layout calls
 * addLeadingGap or addSmallGap before a group, addButtons for its buttons, and finish last. The
 * pending and gapNeeded flags carry a requested gap forward to the next button. hasButtons makes
 * any gap requested before the first button zero.
 */
package norterex;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.UIManager;

abstract class ButtonBarLayout {
   private final Metrics metrics;
   private final ColumnComponents equalWidthHelper;
   private final int buttonWidth;
   private boolean pending;
   private boolean gapNeeded;
   private int pendingGap;
   private boolean hasButtons;
   final ButtonHost host;

   public abstract void layout(FormLayout l);

   protected ButtonBarLayout(ButtonHost host) {
      this.host = host;
      // On the Apple look and feel the minimum button width is fixed at 68 and buttons are not
      // made equally wide; otherwise both settings come from UIManager keys.
      if (Platform2.isAppleLookAndFeel()) {
         this.buttonWidth = 68;
         this.equalWidthHelper = null;
      } else {
         this.buttonWidth = UIManager.getInt("ButtonPane.MinButtonWidth");
         this.equalWidthHelper = UIManager.getBoolean("ButtonPane.MakeButtonsEquallyWide") ? new ColumnComponents() : null;
      }

      this.metrics = Metrics.getCurrent();
   }

   protected final void addLeadingGap() {
      this.pending = true;
      this.gapNeeded = true;
      this.pendingGap = this.hasButtons ? this.metrics.getButtonGap() : 0;
   }

   protected final void addSmallGap() {
      this.pending = true;
      this.gapNeeded = true;
      this.pendingGap = this.hasButtons ? 24 : 0;
   }

   protected final void addButtons(List buttons, FormLayout l) {
      if (buttons != null) {
         for (AbstractButton b : (List<AbstractButton>) buttons) {
            if (this.pending) {
               // A requested group gap is passed to getBottomGap once, before the next button;
               // between consecutive buttons the standard button gap is used instead.
               if (this.gapNeeded) {
                  l.getBottomGap(this.pendingGap);
                  this.gapNeeded = false;
               } else {
                  l.getHeightGap(this.metrics.getButtonGap());
               }
            }

            l.add(b, 0, l.getBottomGap(this.buttonWidth, this.equalWidthHelper));
            this.hasButtons = true;
            this.pending = true;
         }

      }
   }

   /**
    * A gap that was requested but never followed by a button still adds a zero bottom gap.
    */
   public void finish(FormLayout l) {
      if (this.pending && this.gapNeeded) {
         l.getBottomGap(0);
      }

   }
}
