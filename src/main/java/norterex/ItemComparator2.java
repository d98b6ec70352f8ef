/*
 * A stateless singleton Comparator that orders TreeRef objects by their remote info under
 * RefOrder.NAME. compare casts both arguments, so any other type throws ClassCastException.
 */
package norterex;

import java.util.Comparator;

public class ItemComparator2 implements Comparator {
    public static final ItemComparator2 INSTANCE = new ItemComparator2();

    private ItemComparator2() {
    }

    public int compareItems(TreeRef e1, TreeRef e2) {
        return RefOrder.NAME.compare(e1.getRemoteInfo(), e2.getRemoteInfo());
    }

    public int compare(Object o1, Object o2) {
        return compareItems(((TreeRef) o1), ((TreeRef) o2));
    }
}
