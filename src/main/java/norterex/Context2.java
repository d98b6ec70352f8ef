/*
 * Table selection tracker bound to an AutoscrollTable that adds nothing to its superclass.
 */
package norterex;

final class Context2 extends TableSelectionTracker
{
	public Context2(final AutoscrollTable table)
	{
		super(table);
	}
}
