package norterex;

/**
 * Tree node that carries value-items.
 */
public final class ValueNode2 extends SimpleTreeNode {
  private CommitTreeNode value;

  /**
   * Constructs a node.
   */
  public ValueNode2(CommitTreeNode node) {
    this.value = node;
  }

  @Override
  public String toString() {
    // A null value shows as "null" instead of throwing.
    return String.valueOf(value);
  }

  /**
   * Gets the value of this node.
   *
   * @return value.
   */
  public CommitTreeNode getValue() {
    return value;
  }

  /**
   * Sets the value of this node.
   *
   * @param value value.
   */
  public void setValue(CommitTreeNode value) {
    this.value = value;
  }

  public void insertChild(int index, ValueNode2 node) {
    // The cast selects the base overload; without it, this call would recurse into itself.
    insertChild(index, (SimpleTreeNode)node);
  }

  public void removeChild(ValueNode2 node) {
    removeChild((SimpleTreeNode)node);
  }
}
