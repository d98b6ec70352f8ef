/*
 * Orders NamedItemList entries by their owning GitRef, using NodeNameComparator when both entries
 * have an owner. Entries with an owner sort before entries without one, and two entries without
 * owners are compared by name through CompareUtils.compareNullsLast. A single shared INSTANCE is
 * used, since the constructor is private.
 */
package norterex;

import java.util.Comparator;

class ChangeComparator implements Comparator {

  public static final ChangeComparator INSTANCE = new ChangeComparator();

  private ChangeComparator() {
    // prevent instantiation
  }

  public int compareItems( NamedItemList item1, NamedItemList item2 ) {
    GitRef ref1 = item1.getOwner();
    GitRef ref2 = item2.getOwner();
    int result;
    // Example: a null owner compared with a present owner gives 1, so the owned item comes first.
    if( ref1 == null ) {
      if( ref2 == null ) {
        result = CompareUtils.compareNullsLast( ( Comparable )item1.getName(), ( Comparable )item2.getName() );
      } else {
        result =  1;
      }
    } else if( ref2 == null ) {
      result =  -1;
    } else {
      result = NodeNameComparator.INSTANCE.compareNodes( ref1, ref2 );
    }
    return result;
  }

  public int compare( Object o1, Object o2 ) {
    return compareItems( ( NamedItemList )o1, ( NamedItemList )o2 );
  }

}
