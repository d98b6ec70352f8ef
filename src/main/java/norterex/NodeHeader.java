package norterex;

/**
 * The heading a graph node is drawn under: the column it takes in the graph and the text shown
 * for it.
 */
public final class NodeHeader {
  private final int index;
  private final String text;

  public NodeHeader(int index, String text) {
    this.index = index;
    this.text = text;
  }

  public int getIndex() {
    return index;
  }

  public String getText() {
    return text;
  }

  @Override
  public String toString() {
    return index + ": " + text;
  }
}
