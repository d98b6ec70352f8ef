/*
 * Presents an Iterator through the Enumeration interface. A null iterator acts as an empty one: it
 * reports no elements and throws NoSuchElementException when asked for one.
 */
package norterex;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class IteratorEnumeration
  implements Enumeration
{
  private final Iterator iterator;

  public IteratorEnumeration( Iterator iterator)
  {
    this.iterator = iterator;
  }

  public boolean hasMoreElements()
  {
    return iterator != null && iterator.hasNext();
  }

  public Object nextElement()
  {
    if (iterator == null)
    {
      throw new NoSuchElementException();
    }

    return iterator.next();
  }
}
