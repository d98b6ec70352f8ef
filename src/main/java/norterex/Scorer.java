package norterex;

import java.util.List;
import java.util.Set;

public interface Scorer {
	/**
	 * Orders the node list in place, given the committed and the changed nodes; returns the index
	 * of the last node whose position stayed stable.
	 */
	public int sortNodes(List nodes, Set committedNodes, Set changedNodes);
}
