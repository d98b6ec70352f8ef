/*
 * Iterator over a collection that also acts as a ValueSink. It turns progress within the current
 * item into overall progress across all items and forwards that, and any messages, to the wrapped
 * listener.
 */
package norterex;

import java.util.Collection;
import java.util.Iterator;

public final class ProgressIterator implements Iterator, ValueSink {

  private final Iterator iterator;
  private final ValueSink listener;
  private final int size;
  /**
   * Stays at -1 until the first next call, then holds the position of the item being processed.
   */
  private int index = -1;

  public ProgressIterator(Collection items, ValueSink listener) {
    Checks.notNull(items);
    Checks.notNull(listener);
    this.iterator = items.iterator();
    this.size = items.size();
    this.listener = listener;
  }

  public boolean hasNext() {
    return iterator.hasNext();
  }

  /**
   * Each next reports the start of its item before returning it, e.g. the third of four items
   * reports 0.5.
   */
  public Object next() {
    index++;
    accept(0.0);
    return iterator.next();
  }

  public void remove() {
    throw new UnsupportedOperationException();
  }

  public void accept(String message) {
    listener.accept(message);
  }

  /**
   * Progress must lie in 0..1; for four items with the third half done, (2 + 0.5) / 4 gives 0.625.
   */
  public void accept(double progress) {
    Checks.checkRange(0.0, progress, 1.0);
    listener.accept((index + progress) / size);
  }
}
