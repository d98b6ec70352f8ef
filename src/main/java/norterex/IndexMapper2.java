/*
 * Assigns dense integer ids to values in order of first appearance, kept across calls, so equal
 * values map to the same id in every column.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;

public class IndexMapper2 {

  private final Map indexes;
  private int nextIndex;

  public IndexMapper2(int capacity) {
    indexes = new HashMap(capacity);
    nextIndex = 0;
  }

  public int getCount() {
    return nextIndex;
  }

  public int[] mapIndices(ItemValueProvider column, RowValueProvider model) {
    int rowCount = model.getCount(column);
    int[] result = new int[rowCount];
    for (int i = 0; i < result.length; ++i) {
      Object value = model.getValueAt(column, i);
      result[i] = indexOf(value);
    }
    return result;
  }

  /**
   * Lookup uses HashMap, so ids follow equals and hashCode and null gets an id too; for example
   * "a", "b", "a" map to 0, 1, 0 and getCount becomes 2.
   */
  private int indexOf(Object o) {
    Integer index = (Integer) indexes.get(o);
    if (index == null) {
      index = new Integer(nextIndex);
      ++nextIndex;
      indexes.put(o, index);
    }
    return index;
  }

}
