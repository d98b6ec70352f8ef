/*
 * Orders FileChangeSet items by root in reverse; because compareNullsLast is negated, items with a
 * null root sort first rather than last.
 */
package norterex;

import java.util.Comparator;

class ReverseOrderComparator implements Comparator
{
	final FileEntryList keyExtractor;

	ReverseOrderComparator(FileEntryList keyExtractor)
	{
		this.keyExtractor = keyExtractor;
	}

	public int compareItems(FileChangeSet x, FileChangeSet y)
	{
		return -CompareUtils.compareNullsLast(x.getRoot(), y.getRoot());
	}

	public int compare(Object x, Object y)
	{
		return compareItems((FileChangeSet) x, (FileChangeSet) y);
	}
}
