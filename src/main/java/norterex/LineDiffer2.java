package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Line diff for small blocks: finds the blocks in which the lines differ, then fills the gaps
 * between them with hunks of matching lines.
 */
final class LineDiffer2 implements ChildLister {
   private final ContentMatcher source;
   private final Checkable2 options;

   public LineDiffer2(ContentMatcher source, Checkable2 options) {
      this.source = source;
      this.options = options;
   }

   public boolean accepts(LineRangeView s) {
      // Only blocks whose line count times column count is at most 50 are accepted; for example 7
      // x 7 = 49 passes and 8 x 7 = 56 does not.
      return s.getLineCount() * s.getColumnCount() <= 50;
   }

   public List listChildren(LineRangeView s) throws DefaultContainer {
      RowComparator rowComparator = new RowComparator(s, this.source, this.options);
      DimensionPair limits = new DimensionPair(rowComparator);
      MatchFinder dl = new MatchFinder(rowComparator, limits);
      List items = dl.findMatches();
      return buildHunks(items, s.getLineCount(), s.getColumnCount());
   }

   // fills the gaps between the differing blocks with hunks of matching lines
   private static List buildHunks(List items, int lineCount, int columnCount) {
      List hunks = new ArrayList(items.size());
      int oldStart = 0;
      int newStart = 0;
      Iterator line = items.iterator();

      while (line.hasNext()) {
         Region2 item = (Region2)line.next();
         int oldFrom = item.getFirstStart();
         int newFrom = item.getSecondStart();
         int oldTo = item.getFirstEnd();
         int newTo = item.getSecondEnd();
         if (oldFrom > oldStart || newFrom > newStart) {
            // Lines between two differing blocks match pairwise, so a gap exists on both sides
            // alike.
            Checks.check(oldFrom > oldStart && newFrom > newStart);
            // Hunk ends are inclusive, hence from - 1. For example, a block at old 3 and new 3
            // after start 0 gives a matching hunk 0..2 / 0..2.
            hunks.add(new Bounds2(oldStart, oldFrom - 1, newStart, newFrom - 1, true));
         }

         hunks.add(new Bounds2(oldFrom, oldTo, newFrom, newTo, false));
         oldStart = oldTo + 1;
         newStart = newTo + 1;
      }

      // A trailing gap must again exist on both sides.
      if (oldStart < lineCount || newStart < columnCount) {
         Checks.check(oldStart < lineCount && newStart < columnCount);
         hunks.add(new Bounds2(oldStart, lineCount - 1, newStart, columnCount - 1, true));
      }

      return hunks;
   }
}
