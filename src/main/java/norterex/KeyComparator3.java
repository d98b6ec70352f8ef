package norterex;

import java.util.Comparator;

/**
 * Comparator that orders objects by a string key from the subclass: null-safe and
 * case-insensitive.
 */
public abstract class KeyComparator3 implements Comparator {

  protected abstract String getSortKey(Object o);

  protected KeyComparator3() {
  }

  public int compare(Object o1, Object o2) {
    String key1 = getSortKey(o1);
    String key2 = getSortKey(o2);

    // Equal references, including two null keys, compare as equal before any null handling runs.
    if (key1 == key2) {
      return 0;
    }

    // A nonzero result here means exactly one of the keys is null.
    int result = CompareUtils.compareNullness(key1, key2);
    if (result != 0) {
      return result;
    }

    return compareKeys(key1, key2);
  }

  private int compareKeys(String value1, String value2) {
    return CompareUtils.compareStringsIgnoreCase(value1, value2);
  }
}
