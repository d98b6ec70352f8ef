/*
 * Named base for columns that never show an icon, because getIcon is final and returns null.
 */
package norterex;

import javax.swing.Icon;

public abstract class NoIconRenderer extends NameComparator2
{
	protected NoIconRenderer(String name)
	{
		super(name);
	}

	@Override
	protected final Icon getIcon(Object value)
	{
		return null;
	}
}
