package norterex;

class DefaultPriority implements PriorityProvider {
  /**
   * Every node gets priority 1.
   */
  public int priority(AvlNode node) { return 1; }
}
