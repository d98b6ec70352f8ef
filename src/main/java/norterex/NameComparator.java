package norterex;

import java.util.Comparator;

/**
 * Orders titled items by title, with null items sorted before any non-null item.
 */
public final class NameComparator implements Comparator {
   public int compareNames(Titled p1, Titled p2) {
      if (p1 == null) {
         if (p2 == null)
            return 0;
         else // null first
            return -1;
      } else if (p2 == null)
         return 1;
      // Two non-null items with null titles throw here, because compareTo is called on the first
      // title.
      return p1.getTitle().compareTo(p2.getTitle());
   }

   @Override
   public int compare(Object o1, Object o2) {
      // Throws ClassCastException if either argument is not a Titled.
      return compareNames((Titled) o1, (Titled) o2);
   }
}
