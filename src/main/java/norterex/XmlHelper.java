/*
 * Static lookups on hierarchy nodes that turn a missing attribute or a wrong child count into an
 * AppException.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XmlHelper {
	public static String requireAttribute(HierarchyNode node, String name)
	throws AppException {
		String value = node.getProperty(name);
		// A missing attribute fails here instead of passing null to callers.
		if (value == null)
			throw new AppException("Found no attribute with name '" + name + "'.");

		return value;
	}

	/**
	 * Matches by exact name in iteration order and returns an empty list when none match.
	 */
	public static List<HierarchyNode> getChildrenNamed(HierarchyNode node, String name) {
		List<HierarchyNode> result = new ArrayList<HierarchyNode>();
		for (Iterator it = node.childIterator(); it.hasNext();) {
			HierarchyNode child = (HierarchyNode) it.next();
			if (child.getName().equals(name)) {
				result.add(child);
			}
		}

		return result;
	}

	public static HierarchyNode getSingleChild(HierarchyNode node, String name)
	throws AppException {
		List matches = getChildrenNamed(node, name);
		// Zero matches and several matches both fail.
		if (matches.size() != 1)
			throw new AppException("Expected exactly one element with name '" + name + "'.");

		return (HierarchyNode) matches.get(0);
	}
}
