/*
 * Orders AppFrame objects by title through CompareUtils.compareNullsLast; other object types fail
 * the cast in compare.
 */
package norterex;

import java.util.Comparator;

final class TitleComparator implements Comparator
{
	public int compareTitles(final AppFrame x, final AppFrame y)
	{
		return CompareUtils.compareNullsLast((Comparable)x.getTitle(), (Comparable)y.getTitle());
	}

	public int compare(final Object x, final Object y)
	{
		return compareTitles((AppFrame)x, (AppFrame)y);
	}
}
