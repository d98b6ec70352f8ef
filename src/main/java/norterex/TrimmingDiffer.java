/*
 * Wraps another RepositoryAccess and post-processes the regions returned by its fetch. Each region
 * is narrowed by dropping characters that match between the two strings at its start and at its
 * end. getSession passes straight through to the delegate.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TrimmingDiffer implements RepositoryAccess {
   private final RepositoryAccess delegate;

   public TrimmingDiffer(RepositoryAccess delegate) {
      this.delegate = Checks.notNull(delegate);
   }

   @Override
   public ContentMatcher getSession() {
      return this.delegate.getSession();
   }

   @Override
   public List fetch(String first, String second, Checkable2 checkable) throws DefaultContainer {
      List regions = this.delegate.fetch(first, second, checkable);
      // The output keeps one region per input region, in the same order.
      ArrayList trimmed = new ArrayList(regions.size());
      Iterator iterator = regions.iterator();

      while (iterator.hasNext()) {
         Region2 region = (Region2)iterator.next();
         int firstStart = region.getFirstStart();
         int firstEnd = region.getFirstEnd();
         int secondStart = region.getSecondStart();

         // Shrink the region by the characters that are equal at its start and at its end.
         int secondEnd;
         // End indexes are inclusive, and both starts advance together while characters match. For
         // "abXcd" against "abYcd" with region 0..4 on each side, the starts move to 2 and 2, and
         // the trailing loop then lowers the ends to 2 and 2.
         for(secondEnd = region.getSecondEnd(); firstStart <= firstEnd && secondStart <= secondEnd && first.charAt(firstStart) == second.charAt(secondStart); ++secondStart) {
            ++firstStart;
         }

         // A region whose characters all match ends with start past end; "ab" against "ab" over
         // 0..1 yields (2, 1, 2, 1).
         while(firstStart <= firstEnd && secondStart <= secondEnd && first.charAt(firstEnd) == second.charAt(secondEnd)) {
            --firstEnd;
            --secondEnd;
         }

         trimmed.add(new Region2(firstStart, firstEnd, secondStart, secondEnd));
      }

      return trimmed;
   }
}
