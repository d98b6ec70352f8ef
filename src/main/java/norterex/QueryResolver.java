package norterex;

import java.util.List;

/**
 * Splits a block of changed lines into the ranges of lines that pair up with each other and the
 * ranges that don't, with the first lister that accepts the block. LineDiffer accepts every block,
 * so it comes last.
 */
final class QueryResolver
{
	private final ChildLister[] listers;
	private final Checkable2 checkable;

	public QueryResolver(final ContentMatcher matcher, final Checkable2 checkable)
	{
		this.checkable = checkable;
		this.listers = new ChildLister[] {
				new LineDiffer(matcher, checkable)
		};
	}

	/**
	 * Returns the ranges of the view, relative to its first line and column.
	 */
	public List resolve(final LineRangeView view) throws DefaultContainer
	{
		checkable.check();
		for (int i = 0; i < listers.length; i++)
		{
			if (listers[i].accepts(view))
			{
				return listers[i].listChildren(view);
			}
		}
		throw new IllegalStateException("No lister accepts a block of " + view.getLineCount() + " x "
				+ view.getColumnCount() + " lines");
	}
}
