package norterex;

import java.util.List;

/**
 * An indexed line whose block is always a ChainNode (one side of a change block).
 */
public final class TypedNodeWrapper extends EntryListNode {

  /**
   * Number shared by all lines of equal text in a comparison, -1 when none was given.
   */
  private final int position;

  public TypedNodeWrapper(Index index, String abbreviation, Prioritized comparator) {
    this(index, abbreviation, comparator, -1);
  }

  public TypedNodeWrapper(Index index, String abbreviation, Prioritized comparator, int position) {
    super(index, abbreviation, comparator);
    this.position = position;
  }

  public int getPosition() {
    return position;
  }

  /**
   * Matched character ranges (Region2) between this line and its partner line, or null when the
   * line has none; they are the line's entries, which the location of a change is taken from.
   */
  public List getInnerChanges() {
    return getEntries();
  }

  public void setInnerChanges(List innerChanges) {
    setEntries(innerChanges);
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
