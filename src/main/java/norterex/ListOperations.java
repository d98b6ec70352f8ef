/*
 * Contract for checking and removing a list element at a selected index.
 */
package norterex;

import java.util.List;

public interface ListOperations
{
	int getCount();

	boolean canRemoveAt(List list, int selected);

	void removeAt(List list, int selected);
}
