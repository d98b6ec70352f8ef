/*
 * Merges one target into each selected repository node. For every node, processCommit has the
 * context's writer execute with the single target and the fast-forward and squash choices given at
 * construction, then visits the node with infinite depth.
 */
package norterex;

import java.util.Collections;
import java.util.Set;

final class MergeOperation extends AbstractOperationSet {

  private final RepositoryUrl target;
  private final boolean squash;
  private final boolean fastForward;

  public MergeOperation( Set nodes, RepositoryUrl target, boolean fastForward, boolean squash ) {
    super( nodes );
    this.target = target;
    this.fastForward = fastForward;
    this.squash = squash;
  }

  @Override
  protected void processCommit( RepositoryLocation node,
                        RepositoryContext3 context,
                        MessageSink messages,
                        Visitor visitor,
                        Request request,
                        Monitor monitor ) throws ProgramException {
    logger.debug( "Merge " + node + " (fastForward=" + fastForward + ";squash=" + squash + ")" );
    ActionExecutor writer = context.getWriter();
    // The target is wrapped in a one-element list, so each node gets exactly one merge source.
    writer.execute( Collections.singletonList( target ),
                  false,
                  fastForward,
                  squash,
                  messages );
    visitor.visit( node, Depth.INFINITY );
  }

}
