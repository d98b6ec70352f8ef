/*
 * Switchable condition whose isActive returns true on every call.
 */
package norterex;

final class AlwaysTrueCondition implements Switchable
{
	public boolean isActive()
	{
		return true;
	}
}
