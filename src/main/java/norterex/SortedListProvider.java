/*
 * Returns a new ArrayList copy of the source's filtered items, sorted by a KeyComparator2 built
 * from the formatter, so the list from the source is never reordered.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SortedListProvider implements ItemProvider {
  private final ValueFormatter comparatorFactory;
  private final CommitFilter source;

  public SortedListProvider(ValueFormatter comparatorFactory, CommitFilter source) {
    this.comparatorFactory = comparatorFactory;
    this.source = source;
  }

  public List getSortedItems(Object sortedBy) {
    ArrayList items = new ArrayList(this.source.filter(sortedBy));
    Collections.sort(items, new KeyComparator2(this.comparatorFactory));
    return items;
  }
}
