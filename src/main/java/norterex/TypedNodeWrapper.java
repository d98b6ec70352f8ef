package norterex;

/**
 * An indexed entry whose element is always a LineBlock.
 */
public final class TypedNodeWrapper extends IndexedEntry {

  public TypedNodeWrapper(Index index, String abbreviation, Prioritized comparator) {
    super(index, abbreviation, comparator);
  }

  public LineBlock getNode() {
    return (LineBlock)getElement();
  }
}
