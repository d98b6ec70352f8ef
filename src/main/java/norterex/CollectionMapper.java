/*
 * Resolves each UnixPath in a collection to a File through a FileResolver2. The results come back
 * in the collection's iteration order.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionMapper
{
	public static List map(final Collection collection, final FileResolver2 resolver)
	{
		final List result = new ArrayList();

		for (final Iterator it = collection.iterator(); it.hasNext(); )
		{
			// Any element that is not a UnixPath throws ClassCastException; a null result from the
			// resolver is still added.
			final UnixPath o = (UnixPath)it.next();
			final File f = resolver.resolveFile(o);
			result.add(f);
		}

		return result;
	}
}
