/*
 * Indexed range that also gives an item and its label for each index.
 */
package norterex;

public interface ItemValueProvider extends IndexedRange
{
    public abstract Object getItem(int i);

    public abstract Object getLabel(int i);
}
