package norterex;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Shared by a cloner and its children: remembers every source object that got its own cloner, so
 * an object stored by value twice (or inside itself) is caught, and checks values against the
 * filter of the setter that stores them.
 */
final class ValueChecker {

	private final Map visited = new IdentityHashMap();

	/**
	 * Registers a source object that is about to be cloned. Each object may be cloned by value only
	 * once in a graph; a second registration fails.
	 */
	void check(PanelSettings source) {
		Checks.notNull(source);
		if (visited.put(source, Boolean.TRUE) != null) {
			throw new IllegalStateException("Object '" + source + "' is stored by value more than once.");
		}
	}

	/**
	 * Checks a value, or each element of a collection value, against the filter. Null values pass.
	 */
	void check(Object value, ObjectFilter filter) throws ToolException {
		if (value == null) {
			return;
		}

		if (value instanceof Collection) {
			for (Iterator it = ((Collection) value).iterator(); it.hasNext(); ) {
				checkElement(it.next(), filter);
			}
			return;
		}

		checkElement(value, filter);
	}

	private static void checkElement(Object element, ObjectFilter filter) throws ToolException {
		if (element != null && !filter.accept(element)) {
			throw new ToolException("Object '" + element + "' is not compatible to " + filter);
		}
	}
}
