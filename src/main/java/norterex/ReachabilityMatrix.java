/*
 * Precomputes which tree nodes each node of a start set leads to, using each node's getDepth as
 * its bit index. computeClosure sizes one BitSet per start node from the largest index found below
 * the set, then copies each parent's bit to its children, and reaches answers from those bits.
 */
package norterex;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReachabilityMatrix {

  public static ReachabilityMatrix computeClosure(Set nodes) {
    int maxDepth= maxIndex( nodes );
    TreeNode2[] index= new TreeNode2[ maxDepth+1 ];
    Map result= new HashMap();
    for (Iterator iter= nodes.iterator(); iter.hasNext();) {
      TreeNode2 branchNode= ( TreeNode2 )iter.next();
      // Two nodes with equal getDepth share a slot and a bit, so indices must be distinct for
      // correct answers.
      index[ branchNode.getDepth() ]= branchNode;
      BitSet set= new BitSet( maxDepth+1 );
      result.put( branchNode, set );
      set.set( branchNode.getDepth() );
    }
    BitSet[] values= ( BitSet[] )result.values().toArray( new BitSet[ result.values().size() ] );
    // Slots are visited in rising order, so propagation relies on children having larger indices
    // than parents. Example: A(0) to B(1) to C(2) with start set {A, C}: A's bits grow to {0,1,2},
    // C's stay {2}, so reaches(A, C) is true and reaches(C, A) false.
    for( int i= 0; i < index.length; i++ ) {
      TreeNode2 node= index[ i ];
      if( node != null ) {
        for (Iterator iter = node.getChildren().iterator(); iter.hasNext();) {
          TreeNode2 child = ( TreeNode2 )iter.next();
          index[ child.getDepth() ]= child;
          for (int k = 0; k < values.length; k++) {
            BitSet bitSet = values[ k ];
            if( bitSet.get( node.getDepth() ) ) {
              bitSet.set( child.getDepth() );
            }
          }
        }
      }
    }
    return new ReachabilityMatrix( result );
  }

  private final Map reachable;

  private ReachabilityMatrix(Map reachable) {
    this.reachable= reachable;
  }

  /**
   * The source must belong to the start set, since other nodes have no bits to check; any start
   * node reaches itself, and an index past its bits reads false.
   */
  public boolean reaches(TreeNode2 source, TreeNode2 target) {
    BitSet cut= ( BitSet )reachable.get( source );
    Checks.notNull( cut );
    return cut.get( target.getDepth() );
  }

  /**
   * Largest index over the nodes and all their descendants, each node counted once; -1 for an
   * empty set, which gives an empty matrix.
   */
  private static int maxIndex(Collection items) {
    int result= -1;
    List todo= new ArrayList( items );
    Set done= new HashSet();
    while (!todo.isEmpty()) {
      TreeNode2 next = ( TreeNode2 )todo.remove( 0 );
      if( !done.contains( next ) ) {
        done.add( next );
        todo.addAll( next.getChildren() );
        result= Math.max( result, next.getDepth() );
      }
    }
    return result;
  }


}
