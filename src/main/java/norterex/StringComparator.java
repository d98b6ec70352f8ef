/*
 * Delegates string ordering to CompareUtils.compareStringsIgnoreCase. compare casts both arguments
 * to String, so any other type throws ClassCastException.
 */
package norterex;

import java.util.Comparator;

final class StringComparator implements Comparator {
    public int compareStrings(String left, String right) {
        return CompareUtils.compareStringsIgnoreCase(left, right);
    }

    public int compare(Object left, Object right) {
        return compareStrings((String)left, (String)right);
    }
}
