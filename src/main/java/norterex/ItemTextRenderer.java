/*
 * Column under the author heading that shows each value, cast to CommitInfo, as its author name.
 */
package norterex;

public final class ItemTextRenderer extends CompareOperation
{
	public ItemTextRenderer()
	{
		super(CommitColumnNames.author());
	}

	protected String textOf(CommitInfo item)
	{
		return item.getAuthorName();
	}

	@Override
	protected String toText(Object value)
	{
		return textOf((CommitInfo) value);
	}
}
