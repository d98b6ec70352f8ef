/*
 * Adapts an ItemValueProvider to rows: the count comes from getFirst and each value from getItem.
 */
package norterex;

public class QrAdapter implements RowValueProvider {
    public int getCount(ItemValueProvider lm) {
        return lm.getFirst();
    }

    public Object getValueAt(ItemValueProvider lm,
            int index) {
        return lm.getItem(index);
    }
}
