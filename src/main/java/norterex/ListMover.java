/*
 * Moves a selection of list items as a block so it lands just before the item currently at a given
 * position, or at the end when the position equals the list size. canRemoveAt checks whether such
 * a drop is allowed. removeAt performs it while holding the list's guard, then reselects the moved
 * items in the source table.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ListMover implements ListOperations {
   private final ListSource source;

   public ListMover(ListSource source) {
      this.source = Checks.notNull(source);
   }

   public int getCount() {
      return this.source.getItems().size();
   }

   public boolean canRemoveAt(List items, int position) {
      ObservableList list = this.getList();
      int size = list.size();
      if (!MathUtil2.inRange(0, position, size)) {
         return false;
      } else {
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            Object o = iterator.next();
            if (o == null) {
               return false;
            }

            int selfIndex = list.indexOf(o);
            if (selfIndex < 0) {
               return false;
            }

            // Rejects a drop at an item's own index or the one just after it, since either leaves
            // that item where it is; e.g. an item at index 3 blocks positions 3 and 4.
            if (MathUtil2.inRange(selfIndex, position, selfIndex + 1)) {
               return false;
            }
         }

         return true;
      }
   }

   public void removeAt(List items, int position) {
      Checks.check(items.size() > 0 && !items.contains((Object)null));
      ObservableList list = this.getList();
      Checks.check(list.containsAll(items));
      Checks.check(MathUtil2.inRange(0, position, list.size()));
      // The anchor item is captured before removal because indices shift once the items are taken
      // out; null means append at the end.
      Object afterReordered = position < list.size() ? list.get(position) : null;
      Checks.check(!items.contains(afterReordered));
      list.getGuard().lock();

      try {
         list.removeAll(items);
         int index = afterReordered != null ? list.indexOf(afterReordered) : list.size();
         Checks.check(index >= 0);
         List selectedObjects = new ArrayList(items.size());
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            Object o = iterator.next();
            selectedObjects.add(o);
         }

         // Items are reinserted in the order of the given list, not in their previous order within
         // the list.
         list.addAll(index, selectedObjects);
      } finally {
         list.getGuard().unlock();
      }

      TableSelections.selectItems(this.source.getTable(), items);
   }

   private ObservableList getList() {
      return this.source.getItems();
   }
}
