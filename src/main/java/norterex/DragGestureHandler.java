package norterex;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

import javax.swing.ListSelectionModel;

/**
 * Ends a pending selection adjustment, if needed, before the owner starts a row drag.
 */
class DragGestureHandler implements DragGestureListener {
   final boolean[] flags;
   final ListSelectionModel selectionModel;
   final TableRowDragHandler owner;

   DragGestureHandler(TableRowDragHandler owner, boolean[] flags, ListSelectionModel selectionModel) {
      this.owner = owner;
      this.flags = flags;
      this.selectionModel = selectionModel;
   }

   public void dragGestureRecognized(DragGestureEvent event) {
      // The flag array is shared with the owner, so its first slot can change after construction;
      // it is read on every gesture.
      if (this.flags[0]) {
         this.selectionModel.setValueIsAdjusting(false);
      }

      this.owner.startDrag(event);
   }
}
