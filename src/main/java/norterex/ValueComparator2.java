/*
 * Orders project tree nodes by the value the map holds for each node, using
 * CompareUtils.compareNullsLast. A node missing from the map compares as null, and the values are
 * cast to Comparable.
 */
package norterex;

import java.util.Comparator;
import java.util.Map;

class ValueComparator2 implements Comparator {
	private final Map valuesByKey;
	public ValueComparator2(Map valuesByKey) {
		this.valuesByKey = valuesByKey;
	}
	public int compareValues(ProjectTreeNode n1, ProjectTreeNode n2) {
		return CompareUtils.compareNullsLast((Comparable) valuesByKey
				.get(n1),
				(Comparable) valuesByKey.get(n2));
	}
	public int compare(Object o1, Object o2) {
		return compareValues((ProjectTreeNode) o1,
				(ProjectTreeNode) o2);
	}
}
