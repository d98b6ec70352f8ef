/*
 * Static comparison helpers that return the usual negative, zero or positive ordering result, plus
 * a null-tolerant equality test. Version strings are compared number by number through
 * DigitParser, and dotted strings segment by segment.
 */
package norterex;

import java.util.Comparator;

public class CompareUtils {
  public static final Comparator comparator = new StringComparator();

  public static boolean areEqual(Object firstObject, Object secondObject) {
    return firstObject==secondObject || firstObject!=null && firstObject.equals(secondObject);
  }

  /**
   * Orders null after every non-null value; two nulls compare equal.
   */
  public static int compareNullsLast(Comparable a, Comparable b) {
    if (a==null)
      return b==null ? 0 : 1;
    if (b==null)
      return -1;
    return a.compareTo(b);
  }

  public static int compareLongs(long firstValue, long secondValue) {
    return firstValue==secondValue ? 0
        : (firstValue > secondValue ? 1 : -1);
  }

  /**
   * Looks only at nullness: non-null comes before null, and two non-null values give 0 so a later
   * key can decide.
   */
  public static int compareNullness(Object itemA, Object itemB) {
    return itemA == null ? (itemB == null ? 0 : 1) :
        itemB == null ? -1 : 0;
  }

  public static int signedBy(int n, boolean invert) {
    return invert ? -n : n;
  }

  public static int compareBooleans(boolean a, boolean b) {
    if (a==b)
      return 0;
    // Orders true before false: compareBooleans(false, true) returns 1.
    return b ? 1 : -1;
  }

  public static int compareStringsIgnoreCase(String a, String b) {
    int result = a.compareToIgnoreCase(b);
    // Case only breaks ties: "a" and "A" are equal ignoring case, and compareTo then gives 'a' -
    // 'A' = 32.
    return result!=0 ? result : a.compareTo(b);
  }

  public static int compareVersions(String aText, String bText) {
    DigitParser a = new DigitParser(aText);
    DigitParser b = new DigitParser(bText);

    // When one side has no more numbers, a zero on the other side is passed over instead of
    // deciding, so a missing number counts as 0.
    while (a.hasDigits || b.hasDigits) {
      if (!a.hasDigits) {
        if (b.value!=0)
          return -1;
      } else if (!b.hasDigits) {
        if (a.value!=0)
          return 1;
      } else {
        int result = CompareUtils.compareLongs(a.value, b.value);
        if (result!=0)
          return result;
      }

      a.readNumber();
      b.readNumber();
    }
    return 0;
  }

  public static int compareDotted(String a, String b) {
    Checks.notNull((Object) a);
    Checks.notNull((Object) b);
    for (int aPos = 0, bPos = 0; aPos<a.length() || bPos<b.length(); ) {
      int positionA = findSegmentEnd(a, aPos);
      int positionB = findSegmentEnd(b, bPos);
      // The end indexes are absolute, but aPos and bPos stay equal while segments match, so the
      // longer segment wins: "10.1" against "9.5" ends at 2 versus 1 and returns 1.
      if (positionA!=positionB)
        return CompareUtils.compareLongs(positionA, positionB);

      for (int j = aPos; j<positionA; ++j) {
        // Both segments end at the same index here, so j is valid in both strings; the raw char
        // difference is returned as the result.
        int result = a.charAt(j) - b.charAt(j);
        if (result!=0)
          return result;
      }

      aPos = positionA+1;
      bPos = positionB+1;
    }
    return 0;
  }

  private static int findSegmentEnd(String value, int position) {
    Checks.notNull((Object) value);
    int result = value.indexOf('.', position);
    return result<0 ? value.length() : result;
  }
}
