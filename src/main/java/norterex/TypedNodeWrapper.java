package norterex;

/**
 * An indexed line whose block is always a ChangeBlock.
 */
public final class TypedNodeWrapper extends IndexedItem {

  public TypedNodeWrapper(Index index, String abbreviation, Prioritized comparator) {
    super(index, abbreviation, comparator);
  }

  public ChangeBlock getNode() {
    return (ChangeBlock)getBlock();
  }

  /**
   * The line is its own value.
   */
  public Object getValue() {
    return this;
  }
}
