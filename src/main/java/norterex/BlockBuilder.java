/*
 * Builds change blocks between two sides of a row source in one pass: resolve a sequence, wrap it
 * in a grid layout, find matches, merge hunks, then apply them and add gap blocks. The two pass
 * flags steer both the hunk application and whether gap blocks are added. computeBlocks returns
 * the raw Region2 list, and buildBlocks turns it into Bounds2 blocks.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BlockBuilder {

  private static final TraceLogger log = ServiceLocator.find("q.compare.sequence");

  private final RowSource source;
  private final boolean firstPass;
  private final boolean secondPass;
  private final Checkable2 options;

  private final boolean refine;

  public BlockBuilder(RowSource source, boolean firstPass, boolean secondPass, Checkable2 options) {
    this(source, firstPass, secondPass, options, true);
  }

  private BlockBuilder(RowSource source, boolean firstPass, boolean secondPass, Checkable2 options, boolean refine) {
    this.source = source;
    this.firstPass = firstPass;
    this.secondPass = secondPass;
    this.options = options;
    this.refine = refine;
  }

  /**
   * Expects computeBlocks to return only Region2 elements, because toBlocks casts each one.
   */
  public List buildBlocks() throws DefaultContainer {
    List list = computeBlocks();
    return toBlocks(list);
  }

  public List computeBlocks() throws DefaultContainer {
    log.debug("Starting building blocks");

    AbstractSequence filter = source.resolveItem(options);

    // The same grid layout is passed as both arguments of MatchFinder below, and the same sequence
    // as both arguments of HunkMerger.
    GridLayout filter1 = new GridLayout(filter, new FirstItemFilter(true), options);
    MatchFinder matcher;

    if(refine) {
      // The limit grows as the 0.4 power of getFirst() + getLast() but never drops below 256; for
      // example a sum of 1,000,000 gives about 251, so 256 is used, while 10,000,000 gives about
      // 631.
      int i = Math.max(256, (int)Math.pow(filter.getFirst() + filter.getLast(), 0.4));
      matcher = new MatchFinder(filter1, filter1, i);
    }
    else {
      matcher = new MatchFinder(filter1, filter1);
    }

    List list = matcher.findMatches();
    log.debug("Blocks built");
    HunkMerger merger = new HunkMerger(filter, filter);
    merger.mergeHunks(list);
    // mergeHunks must run on the list before applyHunks reads it together with the merger.
    List list1 = ChangeBlocks.applyHunks(list, source, merger, secondPass, firstPass);
    List list2;
    // Gap blocks are added only when at least one of the two pass flags is false.
    if(firstPass && secondPass) {
      list2 = list1;
    }
    else {
      list2 = ChangeBlocks.addGapBlocks(list1, source, secondPass, firstPass);
    }
    log.debug("Blocks refined");

    return list2;
  }

  /**
   * Converts matched items to Bounds2 blocks, each with the final flag false.
   */
  private static List toBlocks(List items) {
    List list = new ArrayList();

    for(Iterator iterator = items.iterator(); iterator.hasNext();) {
      Region2 item = (Region2)iterator.next();
      int firstStart = item.getFirstStart();
      int firstEnd = item.getFirstEnd();
      int secondStart = item.getSecondStart();
      int secondEnd = item.getSecondEnd();

      list.add(new Bounds2(firstStart, firstEnd, secondStart, secondEnd, false));
    }

    return list;
  }
}
