/*
 * Breadth-first iterator over a SimpleTreeNode tree. A pending list starts with the root, and each
 * next() takes its head and appends that node's children, so nodes come out level by level. remove
 * is not supported.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NodeIterator implements Iterator {

  //######################################################################################################################
  // Fields
  //

  private final List pending = new ArrayList();

  //######################################################################################################################
  // Constructor
  //

  public NodeIterator(final SimpleTreeNode pRoot) {
    Checks.notNull(pRoot);
    pending.add(pRoot);
  }

  //######################################################################################################################
  // Implementation of the Iterator interface
  //

  /**
   * @see java.util.Iterator#hasNext()
   */
  public boolean hasNext() {
    return pending.size() > 0;
  }

  public SimpleTreeNode next() {
    // Removing index 0 of an ArrayList shifts all remaining entries, so each call costs time in
    // proportion to the pending count.
    final SimpleTreeNode res = (SimpleTreeNode)pending.remove(0);
    pending.addAll(res.getChildren());

    return res;
  }

  public void remove() {
    throw new UnsupportedOperationException();
  }
}
