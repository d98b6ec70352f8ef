/*
 * Shortens file system paths by replacing a known directory prefix with an alias key, such as ~
 * for the user's home on systems with '/' separators. Paths are stored with '/' separators and a
 * trailing slash. Aliases are tried most recently added first, and the first prefix match wins.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PathAliasMap
{
	public static PathAliasMap createForCurrentUser()
	{
		final PathAliasMap map = new PathAliasMap();
		if (Platform2.isUnixFileSeparator())
		{
			// Only added where Platform2 reports a Unix-style separator.
			map.addAlias("~", System.getProperty("user.home"));
		}
		return map;
	}

	public static PathAliasMap createEmpty()
	{
		return new PathAliasMap();
	}

	private final Map aliases = new HashMap();
	private final List aliasOrder = new ArrayList();

	private PathAliasMap()
	{
	}

	public List getAliasOrder()
	{
		return Collections.unmodifiableList(aliasOrder);
	}

	public String getAlias(final String alias)
	{
		return (String)aliases.get(alias);
	}

	public void addAlias(final String alias, final String path)
	{
		// Removing first avoids duplicates; adding an existing alias again moves it to the front
		// and replaces its path.
		aliasOrder.remove(alias);
		aliasOrder.add(0, alias);

		aliases.put(alias, PathUtils2.ensureTrailingSlash(normalizeSeparators(path)));
	}

	public String shorten(final String path)
	{
		String result = normalizeSeparators(path);
		// Checks that normalization kept the length, so indexes computed on result also fit path.
		Checks.check(result.length() == path.length());

		result = PathUtils2.ensureTrailingSlash(result);
		for (final Iterator it = aliasOrder.iterator(); it.hasNext(); )
		{
			final String key = (String)it.next();
			final String alias = (String)aliases.get(key);

			// Example: ~ stored as /home/u/ and path /home/u/docs, with result /home/u/docs/. end
			// is 12 and start is min(7, 12) = 7, giving ~/docs. For /home/u itself, result equals
			// the alias, so end drops to 6 and the answer is ~.
			if (result.startsWith(alias))
			{
				int end = path.length();

				if (result.length() > path.length() && result.length() == alias.length())
				{
					end--;
				}

				final int start = Math.min(alias.length() - 1, end);
				return key + path.substring(start, end);
			}
		}

		// Returned unchanged when no alias prefix matches.
		return path;
	}

	private String normalizeSeparators(final String s)
	{
		return s.replace('\\', '/');
	}
}
