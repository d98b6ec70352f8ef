/*
 * A "move up" action that shifts each selected item one place earlier in the observable list,
 * registering itself with the tracker at construction.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

public final class ReorderList extends TrackingAction {
   private final ObservableList list;
   private final TableDataModel orderInfo;

   public ReorderList(ObservableList list, TableSelectionTracker tracker) {
      super(tracker);
      this.list = Checks.notNull(list);
      this.orderInfo = tracker.getTableModel();
      this.setName(UiMessages.getMoveUpLabel());
      tracker.addAndFire(this);
   }

   @Override
   protected boolean needsReorder(List selectedObjects) {
      // Reordering is needed only when the first selected item is not already in row 0 of the
      // table model.
      return this.orderInfo.getRowValue(0) != selectedObjects.get(0);
   }

   @Override
   protected void moveEarlier(List selectedObjects) {
      Iterator iterator = selectedObjects.iterator();

      while(iterator.hasNext()) {
         Object o = iterator.next();
         int index = this.list.indexOf(o);
         // An item already at index 0 stays where it is.
         if (index != 0) {
            this.list.remove(index);
            this.list.add(index - 1, o);
         }
      }

   }
}
