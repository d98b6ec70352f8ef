/*
 * Lays out a three-pane diff by giving each line of the left, middle and right panes a block
 * object that carries a highlight kind. Left and right change ranges are merged into blocks with
 * inclusive line ranges: first to second on the left, third to fourth on the right, fifth to sixth
 * in the middle. Changes are walked in list order. Before each change the unchanged gap since the
 * previous one is filled, and after the last change the tail is filled. Every side block is linked
 * to its middle pair and the pair back to both sides. Per-line highlight entries are attached
 * last.
 */
package norterex;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SideBySideDiffBuilder {
   private final IndexedChain leftSource;
   private final IndexedChain rightSource;
   private final IndexedChain middleSource;
   private final Document2 leftSideHandler;
   private final Document2 rightSideHandler;
   private final Document2 middleSideHandler;
   private final Dismissible options;

   public SideBySideDiffBuilder(
           Document2 leftSideHandler,
           IndexedChain leftSource,
           Document2 rightSideHandler,
           IndexedChain rightSource,
           Document2 middleSideHandler,
           IndexedChain middleSource,
           Dismissible options
   ) {
      this.leftSource = leftSource;
      this.rightSource = rightSource;
      this.middleSource = middleSource;
      this.leftSideHandler = leftSideHandler;
      this.rightSideHandler = rightSideHandler;
      this.middleSideHandler = middleSideHandler;
      this.options = options;
   }

   public void buildRows(List leftRanges, List rightRanges, Map leftLineMap, Map rightLineMap, List leftVisibleRanges, List rightVisibleRanges) {
      LineList leftLines = new LineList(this.leftSideHandler);
      LineList rightLines = new LineList(this.rightSideHandler);
      LineList middleLines = new LineList(this.middleSideHandler);
      // The sources are cleared first, so each call replaces the blocks of the previous call.
      this.leftSource.clear();
      this.rightSource.clear();
      this.middleSource.clear();
      List changes = RangeMerger.mergeRanges(leftRanges, rightRanges);
      int lastLeft = -1;
      int lastMiddle = -1;
      int lastRight = -1;
      RangeMatcher2 matcher = new RangeMatcher2(leftLines, rightLines, this.options);
      LineRangeFilter leftFilter = new LineRangeFilter(leftVisibleRanges, this.options.isDismissed());
      LineRangeFilter rightFilter = new LineRangeFilter(rightVisibleRanges, this.options.isDismissed());
      Iterator iterator = changes.iterator();

      while (iterator.hasNext()) {
         RangeBlock change = (RangeBlock)iterator.next();
         this.fillGapRows(
                 change.getFirst(), change.getFifth(), change.getThird(), lastLeft, lastMiddle, lastRight, leftLines, middleLines, rightLines
         );
         boolean inView = rangesInView(change, leftFilter, rightFilter);
         // Content equality is checked only when both sides changed, and compares the left range
         // with the right range.
         boolean sameContent = change.leftChanged() && change.rightChanged() && matcher.rangesEqual(
                 change.getFirst(), change.getSecond(), change.getThird(), change.getFourth()
         );
         ChangeKind middleKind = chooseHighlight(change, inView, sameContent);
         ModelPair middlePair = new ModelPair(this.middleSource, middleKind);

         for(int line = change.getFifth(); line <= change.getSixth(); ++line) {
            ((FlaggedItem)middleLines.get(line)).setBlock(middlePair);
         }

         lastMiddle = change.getSixth();
         ChangeKind leftKind = chooseHighlightForSide(change, true, inView, sameContent);
         ModelValue leftPanel = new ModelValue(this.leftSource, leftKind);
         leftPanel.setPartner(middlePair);

         for(int line = change.getFirst(); line <= change.getSecond(); ++line) {
            ((FlaggedItem)leftLines.get(line)).setBlock(leftPanel);
         }

         lastLeft = change.getSecond();
         ChangeKind rightKind = chooseHighlightForSide(change, false, inView, sameContent);
         ModelValue rightPanel = new ModelValue(this.rightSource, rightKind);
         rightPanel.setPartner(middlePair);

         for(int line = change.getThird(); line <= change.getFourth(); ++line) {
            ((FlaggedItem)rightLines.get(line)).setBlock(rightPanel);
         }

         lastRight = change.getFourth();
         middlePair.setPair(leftPanel, rightPanel);
      }

      // The list sizes act as limits, so the rows after the last change up to the end of each pane
      // are filled.
      this.fillGapRows(
              leftLines.size(), middleLines.size(), rightLines.size(), lastLeft, lastMiddle, lastRight, leftLines, middleLines, rightLines
      );
      applyLineMaps(leftLines, leftLineMap, null);
      applyLineMaps(rightLines, rightLineMap, null);
      // Middle lines take their entries from both the left and the right map.
      applyLineMaps(middleLines, leftLineMap, rightLineMap);
   }

   // Attaches unchanged rows between the last handled change and the given (exclusive) limits.
   private void fillGapRows(
           int leftLimit,
           int middleLimit,
           int rightLimit,
           int lastLeft,
           int lastMiddle,
           int lastRight,
           LineList leftLines,
           LineList middleLines,
           LineList rightLines
   ) {
      // A gap is filled when any pane has lines in it. All three blocks are still created and
      // paired, so a pane with an empty gap gets a block that no line uses.
      if (leftLimit > lastLeft + 1 || rightLimit > lastRight + 1 || middleLimit > lastMiddle + 1) {
         ModelPair middlePair = new ModelPair(this.middleSource, ChangeKind.NONE);

         for(int line = lastMiddle + 1; line < middleLimit; ++line) {
            ((FlaggedItem)middleLines.get(line)).setBlock(middlePair);
         }

         ModelValue leftPanel = new ModelValue(this.leftSource, ChangeKind.NONE);

         for(int line = lastLeft + 1; line < leftLimit; ++line) {
            ((FlaggedItem)leftLines.get(line)).setBlock(leftPanel);
         }

         ModelValue rightPanel = new ModelValue(this.rightSource, ChangeKind.NONE);

         for(int line = lastRight + 1; line < rightLimit; ++line) {
            ((FlaggedItem)rightLines.get(line)).setBlock(rightPanel);
         }

         middlePair.setPair(leftPanel, rightPanel);
         leftPanel.setPartner(middlePair);
         rightPanel.setPartner(middlePair);
      }
   }

   private static ChangeKind classifyChange(int sideStart, int sideEnd, int middleStart, int middleEnd, boolean inView) {
      if (sideStart > sideEnd) {
         return inView ? ChangeKind.FIRST_ONLY_ACTIVE : ChangeKind.FIRST_ONLY;
      } else {
         return middleStart > middleEnd
                 ? (inView ? ChangeKind.SECOND_ONLY_ACTIVE : ChangeKind.SECOND_ONLY)
                 : (inView ? ChangeKind.NEUTRAL_ACTIVE : ChangeKind.NEUTRAL);
      }
   }

   /**
    * The kind for the middle pane. If only one side changed, that side's range is classified
    * against the middle. If neither changed, the result is NONE. If both changed, identical
    * content is classified by the left range, and differing content gives SPECIAL.
    */
   private static ChangeKind chooseHighlight(RangeBlock change, boolean inView, boolean sameContent) {
      if (!change.leftChanged() || !change.rightChanged())
         return change.leftChanged()
           ? classifyChange(change.getFirst(), change.getSecond(), change.getFifth(), change.getSixth(), inView)
           : (change.rightChanged()
           ? classifyChange(change.getThird(), change.getFourth(), change.getFifth(), change.getSixth(), inView)
           : ChangeKind.NONE);
      return sameContent
              ? classifyChange(change.getFirst(), change.getSecond(), change.getFifth(), change.getSixth(), inView)
              : ChangeKind.SPECIAL;
   }

   /**
    * Both sides flip the same middle kind, so a middle SECOND_ONLY shows as FIRST_ONLY on a
    * changed side. An unchanged side returns NONE before flipping, and flipping is only reached
    * when that side changed, so the middle kind is never NONE there.
    */
   private static ChangeKind chooseHighlightForSide(RangeBlock change, boolean left, boolean inView, boolean sameContent) {
      return left ? (!change.leftChanged() ? ChangeKind.NONE : flipHighlight(chooseHighlight(change, inView, sameContent))) : (!change.rightChanged() ? ChangeKind.NONE : flipHighlight(chooseHighlight(change, inView, sameContent)));
   }

   /**
    * A change is in view only when both its left and its right range pass their filters.
    */
   private static boolean rangesInView(RangeBlock change, LineRangeFilter leftFilter, LineRangeFilter rightFilter) {
      if (!leftFilter.isVisible(change.getFirst(), change.getSecond())) {
         return false;
      } else {
         return rightFilter.isVisible(change.getThird(), change.getFourth());
      }
   }

   /**
    * The FIRST and SECOND kinds swap, keeping their ACTIVE state; NEUTRAL, NEUTRAL_ACTIVE and
    * SPECIAL stay as they are. Any other kind, NONE included, throws.
    */
   private static ChangeKind flipHighlight(ChangeKind kind) {
      if (kind == ChangeKind.SECOND_ONLY) {
         return ChangeKind.FIRST_ONLY;
      } else if (kind == ChangeKind.SECOND_ONLY_ACTIVE) {
         return ChangeKind.FIRST_ONLY_ACTIVE;
      } else if (kind == ChangeKind.FIRST_ONLY) {
         return ChangeKind.SECOND_ONLY;
      } else if (kind == ChangeKind.FIRST_ONLY_ACTIVE) {
         return ChangeKind.SECOND_ONLY_ACTIVE;
      } else if (kind == ChangeKind.NEUTRAL) {
         return ChangeKind.NEUTRAL;
      } else if (kind == ChangeKind.NEUTRAL_ACTIVE) {
         return ChangeKind.NEUTRAL_ACTIVE;
      } else if (kind == ChangeKind.SPECIAL) {
         return ChangeKind.SPECIAL;
      } else {
         throw new IllegalLineException();
      }
   }

   /**
    * With only a first map, a line gets its entries or null. With two maps, a line found only in
    * the first gets those entries, a line missing from the first gets the second map's entries
    * (possibly null), and a line found in both gets null.
    */
   private static void applyLineMaps(LineList lines, Map firstMap, Map secondMap) {
      Iterator iterator = lines.iterator();

      while (iterator.hasNext()) {
         FlaggedItem item = (FlaggedItem)iterator.next();
         List firstHighlights = null;
         List secondHighlights = null;
         if (firstMap != null) {
            firstHighlights = (List)firstMap.get(item);
         }

         if (secondMap != null) {
            secondHighlights = (List)secondMap.get(item);
         }

         if (firstHighlights != null && secondHighlights == null) {
            item.setEntries(firstHighlights);
         } else if (firstHighlights == null && secondMap != null) {
            item.setEntries(secondHighlights);
         } else {
            item.setEntries(null);
         }
      }
   }
}
