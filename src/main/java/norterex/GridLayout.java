/*
 * Filters both halves of a pair sequence with one predicate, each filter taking the other into
 * account, and keeps the surviving values and counts. getFirst and getLast report the filtered
 * counts, while count and reset report the sequence's unfiltered ones. toView maps indexes through
 * the left filter and toModel through the right. isInRange compares a left and a right value.
 */
package norterex;

/**
 *  Implements the layout of a pair of sequences.
 *
 */
public class GridLayout implements IndexMapper, IndexedRange {

  /**
   *  Creates the layout.
   *
   *  @param    pairSequence        The two sequences to be combined.
   *  @param    filterPredicate     The filter to be applied.
   *  @param    stopper             Something to allow early cancellation.
   */
  public GridLayout(AbstractSequence pairSequence, IntFlagSet filterPredicate, Checkable2 stopper) {
    this.sequence    = pairSequence;
    this.stopper     = stopper;
    this.leftFilter  = new IndexedSelection(this.sequence);
    this.rightFilter = new IntArrayView(this.sequence);
    // The left filter is applied first, and the right one is then filtered against the already
    // filtered left one.
    this.leftFilter.filterBy(this.rightFilter, filterPredicate);
    this.rightFilter.filterBy(this.leftFilter, filterPredicate);

    this.leftValues  = this.leftFilter.getKeptValues();
    this.leftCount   = this.leftFilter.size();
    this.rightValues = this.rightFilter.getKeptValues();
    this.rightCount  = this.rightFilter.size();
  }


  public int getFirst() {
    return leftCount;
  }


  public int getLast() {
    return rightCount;
  }


  public boolean isInRange(int leftRow, int rightRow) throws DefaultContainer {
    // The cancellation check runs before every comparison, so a long scan can stop between cells
    // by throwing DefaultContainer.
    stopper.check();
    return leftValues[leftRow] == rightValues[rightRow];
  }


  public int toView(int modelRow) {
    return leftFilter.getKeptIndex(modelRow);
  }


  public int toModel(int rawRow) {
    return rightFilter.getKeptIndex(rawRow);
  }


  public int count() {
    return sequence.getFirst();
  }


  public int reset() {
    return sequence.getLast();
  }


// Members
  private final AbstractSequence sequence;
  private final Checkable2 stopper;
  private final IndexFilter leftFilter;
  private final IndexFilter rightFilter;
  private final int[] leftValues;
  private final int[] rightValues;
  private final int leftCount;
  private final int rightCount;
}
