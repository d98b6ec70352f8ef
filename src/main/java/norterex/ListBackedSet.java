/*
 * Set stored in an ArrayList, which keeps insertion order and tests membership by linear search
 * with equals. add refuses an item that is already present, so each element is stored once.
 */
package norterex;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ListBackedSet extends AbstractSet {
  public ListBackedSet() {
    // Starts with a capacity of one.
    this(1);
  }

  public ListBackedSet(int initialCapacity) {
    this.items = new ArrayList(initialCapacity);
  }

  @Override
  public boolean add(Object item) {
    // Duplicates are refused here, so the list never holds two equal elements.
    if (items.contains(item))
      return false;
    return items.add(item);
  }

  @Override
  public boolean remove(Object item) {
    // Removes the first equal element, which is the only one because add refuses duplicates.
    return items.remove(item);
  }

  @Override
  public final boolean contains(Object item) {
    return items.contains(item);
  }

  @Override
  public final boolean containsAll(Collection items) {
    return this.items.containsAll(items);
  }

  @Override
  public final Object[] toArray() {
    return items.toArray();
  }

  @Override
  public final Object[] toArray(Object[] array) {
    return items.toArray(array);
  }

  @Override
  public final Iterator iterator() {
    return items.iterator();
  }

  @Override
  public final int size() {
    return items.size();
  }

  @Override
  public final boolean isEmpty() {
    return items.isEmpty();
  }

  @Override
  public String toString() {
    return items.toString();
  }

  private final List items;
}
