package norterex;

import java.util.List;

/**
 * DEBUG_LAYOUT is read once from a system property when the interface initializes.
 */
public interface LayoutAlgorithm
{
	/**
	 * Whether debugging of the graph layout is enabled.
	 */
	boolean DEBUG_LAYOUT = Boolean.getBoolean("norterex.log.graph.debug-layout");

	/**
	 * Computes layout information.
	 */
	List layout(List reusable, GraphNodeList list);
}
