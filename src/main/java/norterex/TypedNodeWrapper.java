package norterex;

/**
 * An indexed line whose block is always a ChainNode (one side of a change block).
 */
public final class TypedNodeWrapper extends IndexedItem {

  public TypedNodeWrapper(Index index, String abbreviation, Prioritized comparator) {
    super(index, abbreviation, comparator);
  }

  public ChainNode getNode() {
    return (ChainNode)getBlock();
  }

  /**
   * The line is its own value.
   */
  public Object getValue() {
    return this;
  }
}
