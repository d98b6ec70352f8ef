/*
 * Orders Entry objects by their git directory through CompareUtils.compareNullsLast; the wrapped
 * updater is not read by the comparison.
 */
package norterex;

import java.util.Comparator;

class NiComparator implements Comparator {
   final MergeStatusUpdater wrapped;

   NiComparator(MergeStatusUpdater wrapped) {
      this.wrapped = wrapped;
   }

   public int compareNodes(Entry first, Entry second) {
      return CompareUtils.compareNullsLast(first.getGitDirectory(), second.getGitDirectory());
   }

   public int compare(Object first, Object second) {
      return this.compareNodes((Entry)first, (Entry)second);
   }
}
