/*
 * Orders ref relations by their targets, using the RefOrder.NAME comparator.
 */
package norterex;

import java.util.Comparator;

public class ItemComparator3 implements Comparator<RefRelation> {

  public int compare(RefRelation ls1, RefRelation ls2) {
    return RefOrder.NAME.compare(ls1.getTarget(), ls2.getTarget());
  }
}
