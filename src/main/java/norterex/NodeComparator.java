package norterex;

/**
 * Compares a fixed key against the key of an AvlNode: negative when the key sorts before the
 * node, positive when after, zero when equal.
 */
public interface NodeComparator {
  int compare(AvlNode node);
}
