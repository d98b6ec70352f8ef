/*
 * Keeps one GraphLayouter across calls and rebuilds it only when the refs differ from a stored
 * copy. Each call returns a new GraphLayout built from the cached layouter.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

public class GraphLayoutCache implements LayoutAlgorithm
{
  public final static boolean graphAssertionsEnabled = "true".equals(
    System.getProperty(
      "norterex.log.graph.assertions",
      HashCodes.isReleaseBuild() ? "false" : "true" ) );

  private List cachedRefs;
  private GraphLayouter cachedLayout;
  private int lastRow;

  public GraphLayoutCache()
  {
  }

  public List layout( final List refs, final GraphNodeList nodes )
  {
    if( this.cachedLayout == null || !CompareUtils.areEqual( refs, this.cachedRefs ) )
    {
      // rebuild the layout when the refs have changed
      this.cachedLayout = new GraphLayouter( refs, nodes );
      this.cachedRefs = new ArrayList( refs );
    }

    // Reads the node at the row saved by the previous call, which is 0 on the first call, and then
    // stores the current maximum row count for the next call.
    final int node = nodes.getNodeAt( this.lastRow );
    this.lastRow = nodes.getMaxRowCount();

    return new GraphLayout().updateLines( this.cachedLayout, node );
  }
}
