package norterex;

import java.util.List;

/**
 * Decides on and carries out the move of dropped items into a list.
 */
interface ListTransfer {
  /**
   * Whether the items, a non-empty list, may be moved.
   */
  boolean canMove(List objects);

  void move(List objects);
}
