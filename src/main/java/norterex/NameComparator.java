package norterex;

import java.util.Comparator;

/**
 * Orders named items by name, with null items sorted before any non-null item.
 */
public final class NameComparator implements Comparator {
   public int compareNames(NamedItem p1, NamedItem p2) {
      if (p1 == null) {
         if (p2 == null)
            return 0;
         else // null first
            return -1;
      } else if (p2 == null)
         return 1;
      // Two non-null items with null names throw here, because compareTo is called on the first
      // name.
      return p1.getName().compareTo(p2.getName());
   }

   @Override
   public int compare(Object o1, Object o2) {
      // Throws ClassCastException if either argument is not a NamedItem.
      return compareNames((NamedItem) o1, (NamedItem) o2);
   }
}
