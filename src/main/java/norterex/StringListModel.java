/*
 * Pairs a left and a right string array and compares entries by equality. init must run before any
 * other method, because every accessor reads the arrays. isInRange calls the checkable first, so a
 * thrown DefaultContainer ends the call before any comparison.
 */
package norterex;

final public class StringListModel implements IntPairChecker, ItemValueProvider
{
	private String[] l;
	private String[] r;

	private Checkable2 checkable;

	public int getFirst()
	{
		return l.length;
	}

	public int getLast()
	{
		return r.length;
	}

	public boolean isInRange(int a, int b) throws DefaultContainer
	{
		checkable.check();
		return l[a].equals(r[b]);
	}

	public Object getItem(int a)
	{
		return l[a];
	}

	public Object getLabel(int b)
	{
		return r[b];
	}

	public boolean isLess(int a, int a2)
	{
		return l[a].equals(l[a2]);
	}

	public boolean isGreater(int b, int b2)
	{
		return r[b].equals(r[b2]);
	}

	public void init(String[] l, String[] r, Checkable2 checkable)
	{
		this.l = l;
		this.r = r;
		this.checkable = checkable;
	}
}
