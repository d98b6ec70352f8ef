package norterex;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an enumeration as an iterator; the counterpart of IteratorEnumeration.
 */
public class EnumerationIterator
  implements Iterator
{
  private final Enumeration enumeration;

  /**
   * A null enumeration acts as an empty iterator. hasNext is false and next throws
   * NoSuchElementException.
   */
  public EnumerationIterator( Enumeration enumeration)
  {
    this.enumeration = enumeration;
  }

  public boolean hasNext()
  {
    return enumeration != null && enumeration.hasMoreElements();
  }

  public Object next()
  {
    if (enumeration == null)
    {
      throw new NoSuchElementException();
    }

    return enumeration.nextElement();
  }
}
