/*
 * Ranker that returns 1 for every node it is given.
 */
package norterex;

class DefaultPriority implements Ranker {
  public int compare(AvlNode node) { return 1; }
}
