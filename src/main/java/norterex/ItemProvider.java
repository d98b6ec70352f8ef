package norterex;

import java.util.List;

/**
 * Supplies items as a list in sorted order.
 */
public interface ItemProvider {

  /**
   * Returns the items for the given criteria, sorted.
   */
  List getSortedItems(Object sortedBy);
}
