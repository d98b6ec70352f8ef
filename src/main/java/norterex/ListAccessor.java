/*
 * The row count comes from getLast, and each row's value is getLabel at that index.
 */
package norterex;

public class ListAccessor implements RowValueProvider {
  public int getCount(ItemValueProvider p) {
    return p.getLast();
  }

  public Object getValueAt(ItemValueProvider p, int index) {
    return p.getLabel(index);
  }
}
