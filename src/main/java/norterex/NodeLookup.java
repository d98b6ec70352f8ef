/*
 * Finds a direct child of a list node by exact label. findFile searches the parent's items,
 * findDirectory its selected items, and each returns the first match or null. Both reject null
 * arguments and any name containing a slash, so a name is one path segment.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

public final class NodeLookup {
	public static ExtendedContext findFile(ListProvider2 parent, String name) {
		Checks.notNull(parent);
		Checks.notNull((Object) name);
		Checks.check(!StringUtils.contains(name, '/'));
		List items = parent.getItems();
		for (Iterator it = items.iterator(); it.hasNext(); ) {
			ExtendedContext context = (ExtendedContext) it.next();
			if (CompareUtils.areEqual((Object) context.getLabel(), (Object) name)) {
				return context;
			}
		}
		return null;
	}

	public static ListProvider2 findDirectory(ListProvider2 parent, String name) {
		Checks.notNull(parent);
		Checks.notNull((Object) name);
		Checks.check(!StringUtils.contains(name, '/'));
		List items = parent.getSelectedItems();
		for (Iterator it = items.iterator(); it.hasNext(); ) {
			ListProvider2 collector = (ListProvider2) it.next();
			if (CompareUtils.areEqual((Object) collector.getLabel(), (Object) name)) {
				return collector;
			}
		}
		return null;
	}
}
