/*
 * Read-only iterator over a collection: remove always throws UnsupportedOperationException. With
 * no underlying iterator, hasNext is false and next throws NoSuchElementException.
 */
package norterex;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.Nullable;

public class SafeIterator implements Iterator {
  @Nullable
  private final Iterator iterator;

  public SafeIterator(@Nullable Collection collection) {
    Checks.notNull(collection);

    this.iterator = collection.iterator();
  }

  public boolean hasNext() {
    return (iterator != null) && iterator.hasNext();
  }

  public Object next() {
    if (iterator == null) throw new NoSuchElementException();

    return iterator.next();
  }

  public void remove() {
    throw new UnsupportedOperationException();
  }
}
