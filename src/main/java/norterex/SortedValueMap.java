/*
 * Keeps values ordered by key and returns the one under the greatest key; a null value removes its
 * key.
 */
package norterex;

import java.util.SortedMap;
import java.util.TreeMap;

final public class SortedValueMap
{
	private final SortedMap map = new TreeMap();

	public void put(Comparable key, Object value)
	{
    Checks.notNull(key);

		if (value != null)
			map.put(key, value);
		else
			map.remove(key);
	}

	public Object getLastValue()
	{
		if (map.size() == 0)
			return null;
		else
			return map.get(map.lastKey());
	}
}
