/*
 * Interface for reading a row count and the value of each row from a given item value provider.
 */
package norterex;

public interface RowValueProvider {
   int getCount(ItemValueProvider itemValueProvider);

   Object getValueAt(ItemValueProvider itemValueProvider, int row);
}
