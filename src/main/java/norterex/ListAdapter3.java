/*
 * Casts its input to ListProvider2 and returns its selected items, so any other input type throws
 * ClassCastException.
 */
package norterex;

import java.util.List;

public class ListAdapter3 implements CommitFilter
{
	public List toList(final ListProvider2 data)
	{
		return data.getSelectedItems();
	}

	public List filter(final Object pojo)
	{
		return toList((ListProvider2)pojo);
	}
}
