/*
 * A singleton comparator for GitRef objects used through the raw Comparator interface, so any
 * other argument type fails the cast in compare.
 */
package norterex;

import java.util.Comparator;

/**
 * Sort by node type, then by name.
 * Sorting by name, ignore case.
 *
 */
public class NodeNameComparator implements Comparator {
	
    public static final NodeNameComparator INSTANCE =
        new NodeNameComparator();
    
    private NodeNameComparator() {
    }
    
	public int compareNodes(GitRef a, GitRef b) {
        
        int result = CompareUtils.compareLongs(
        		sortRank(a), sortRank(b));
		
		if (result != 0) {
            return result;
        }
        
		return a.getShortName().compareToIgnoreCase(
				b.getShortName());
    }
    
    /**
     * Branches rank -1 and everything else 0, so a branch "zeta" sorts before a non-branch
     * "alpha".
     */
    private static int sortRank(GitRef item) {
        return item.isBranch() ? -1 : 0;
    }
    
    public int compare(Object o1, Object o2) {
        return compareNodes((GitRef)o1, (GitRef)o2);
    }
}
