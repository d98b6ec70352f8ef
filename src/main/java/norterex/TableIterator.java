/*
 * Fail-fast iterator over the bucket chains of a StrategyHashMap, walking the buckets from the
 * highest index down and each chain from its head. It records the map's modification count and
 * throws ConcurrentModificationException on any change not made through its own remove.
 */
package norterex;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

abstract class TableIterator
  implements Iterator
{
  final StrategyHashMap table;

  private MapNode next;

  private int expectedModCount;

  private int index;

  private MapNode lastReturned;

  TableIterator(StrategyHashMap map)
  {
    table = map;
    expectedModCount = map.modCount;

    MapNode[] t = map.table;
    int i = t.length;
    MapNode n = null;

    if (map.size != 0)
    { // advance to first entry
      // Scans down from the end of the table to the first non-empty bucket; an empty map leaves
      // next as null.
      while (i > 0 && (n = t[--i]) == null)
        ;
    }
    next = n;
    index = i;
  }

  public boolean hasNext()
  {
    return next != null;
  }

  protected MapNode nextEntry()
  {
    if (table.modCount != expectedModCount)
      throw new ConcurrentModificationException();
    MapNode e = next;
    if (e == null)
      throw new NoSuchElementException();

    MapNode n = e.next;
    MapNode t[] = table.table;
    int i = index;
    // When a chain ends, scanning continues in the lower buckets, and index remembers where to
    // resume.
    while (n == null && i > 0)
      n = t[--i];
    index = i;
    next = n;
    return lastReturned = e;
  }

  public void remove()
  {
    if (lastReturned == null)
      throw new IllegalStateException();
    if (table.modCount != expectedModCount)
      throw new ConcurrentModificationException();

    Object k = lastReturned.key;
    lastReturned = null;
    table.removeEntryForKey(k);
    // Re-syncing the expected count lets iteration continue after a removal made through this
    // iterator.
    expectedModCount = table.modCount;
  }
}
