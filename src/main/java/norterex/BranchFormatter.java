package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class BranchFormatter {

	private final GraphNodeList collector;
	private int generation;
	private MultiValueMap index;
	private ReachabilityMatrix reachability;
	private Set indexedItems;

  /**
   * Groups refs by each branch's commit key, keeps only the nodes that carry at least one ref, and
   * computes which of those nodes reach which. This is done again once more commits have been
   * loaded into the graph, because loading sorts the nodes anew.
   */
  public BranchFormatter( GraphNodeList collector) {
	  this.collector= collector;
	  index();
  }

  private void index() {
	  generation= collector.getMaxRowCount();
	  List branches= collector.getBranches();
	    index= new MultiValueMap();
	    for (Iterator iter = branches.iterator(); iter.hasNext();) {
			Node branch = ( Node) iter.next();
			GitRef ref= branch.getSelectionModel();
			ObjectIdKey key = branch.getNodeModel();
			index.addValue( key, ref);
		}
	    indexedItems= new HashSet();
	    for (Iterator iter = collector.getNodeCount().iterator(); iter.hasNext();) {
			TreeNode2 treeEntry = (TreeNode2) iter.next();
			Collection values= index.getValues( treeEntry.getEntry());
			if( values.size() > 0) {
				indexedItems.add( treeEntry);
			}
		}
	    reachability= ReachabilityMatrix.computeClosure( indexedItems);
  }

  /**
   * Collects the refs of every indexed node that reaches the entry. Each node reaches itself, so
   * an indexed entry's own refs are included. The order follows the hash set's iteration.
   */
  public List findRelated( TreeNode2 entry ) {
    if( generation != collector.getMaxRowCount()) {
      index();
    }
    List list= new ArrayList();
    for (Iterator iter = indexedItems.iterator(); iter.hasNext();) {
		TreeNode2 item = ( TreeNode2) iter.next();
		if( reachability.reaches( item, entry)) {
			list.addAll( index.getValues( item.getEntry()));
		}
	}
    return list;
  }
  
}
