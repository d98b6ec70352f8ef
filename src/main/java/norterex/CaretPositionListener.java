/*
 * Forwards each caret update to a RangeListener as the caret point of the component currently
 * selected in the owner's scroll sync.
 */
package norterex;

import java.awt.Point;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretPositionListener implements CaretListener {

   CaretPositionListener(MergePanel headerComponent, final RangeListener listener) {
      owner = headerComponent;
      this.listener = listener;
   }

   public void caretUpdate(CaretEvent e) {
      Context3 sink = owner.getScrollSync().getSelectedComponent();
      if (sink == null)
         return;
      Point caretPos = sink.getCaretPoint();
      if (caretPos == null)
         return;
      // y is passed before x; having no selected component or no caret point drops the event.
      this.listener.rangeChanged(caretPos.y, caretPos.x);
   }

   final RangeListener listener;
   final MergePanel owner;
}
