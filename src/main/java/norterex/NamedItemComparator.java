/*
 * Icon-less column under the modified title that shows each FileInfo's formatted modification time
 * and sorts by the underlying time.
 */
package norterex;

final class NamedItemComparator extends NoIconRenderer
{
	public NamedItemComparator()
	{
		super(UiMessages.getTableModifiedTitle());
	}

	protected String textOf(FileInfo item)
	{
		return item.getFormattedModified();
	}

	public int compare(FileInfo x, FileInfo y, boolean direction)
	{
		// Compares the millisecond longs from getTime(), so order follows the actual time rather
		// than the formatted text; signedBy applies the direction flag.
		return CompareUtils.signedBy(CompareUtils.compareLongs(x.getModified().getTime(), y.getModified().getTime()), direction);
	}

	@Override
	protected String toText(Object value)
	{
		return textOf((FileInfo) value);
	}

	public int compare(Object x, Object y, boolean direction)
	{
		return compare((FileInfo) x, (FileInfo) y, direction);
	}
}
