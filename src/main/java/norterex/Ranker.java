package norterex;

/**
 * Computes the rank of a node.
 */
public interface Ranker {
  /**
   * Returns the rank of the given node.
   *
   * @param avlNode node to rank.
   *
   * @return node rank.
   */
  int compare(AvlNode avlNode);
}
