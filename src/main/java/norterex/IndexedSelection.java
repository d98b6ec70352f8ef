/*
 * IndexFilter whose values are the first tokens of the given AbstractSequence.
 */
package norterex;

public class IndexedSelection extends IndexFilter {
  public IndexedSelection(AbstractSequence series) {
    super(series);
  }

  @Override
  protected int[] getValues(AbstractSequence series) {
    return series.getFirstTokens();
  }
}
