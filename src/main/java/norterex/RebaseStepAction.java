/*
 * Base for rebase steps run on a single resolver. processCommit asks the subclass through decide
 * whether to proceed and then calls the writer. It then clears the rebase values stored in the
 * shared context and visits the location at infinite depth.
 */
package norterex;

import java.util.Collections;

abstract class RebaseStepAction extends AbstractOperationSet {
  public RebaseStepAction(FileResolver2 ctx, DateConverter context) {
    super(Collections.singleton(ctx));
    this.context = context;
  }

  @Override
  protected final void processCommit(RepositoryLocation loc,
      RepositoryContext3 model, MessageSink sink,
      Visitor visitor, Request request, Monitor monitor) throws ProgramException {
    // decide runs before the try, so if it throws, the stored refs and commit are not cleared.
    final boolean proceed = decide(loc, context, model, sink);
    try {
      final ActionExecutor writer = model.getWriter();
      // Aborted: the starting ref is used, or the starting commit if there is no ref.
      if (!proceed) {
        final GitRef startingRef = context.getStartingRef();
        final ObjectIdKey startingCommit = context.getStartingCommit();
        if (startingRef!=null) {
          writer.execute(startingRef, null, false, sink);
        } else if (startingCommit!=null) {
          writer.execute(new StringWrapper(startingCommit), null, false, sink);
        }
      } else {
        // The head is read before any writer call. When proceeding, the writer runs only if a
        // finish ref is stored: first on that ref, then on this head commit.
        final ObjectIdKey currentCommit = model.getIndexStore().getHead();
        final GitRef finishRef = context.getFinishRef();
        if (finishRef!=null) {
          writer.execute(finishRef, null, false, sink);
          writer.execute(Collections.singletonList(new StringWrapper(currentCommit)), true, true, false, sink);
        }
      }
    } finally {
      // This runs even when a writer call fails, so the context keeps none of this rebase's
      // starting or finish values afterwards.
      context.setStartingCommit(null);
      context.setFinishRef(null);
      context.setStartingRef(null);
    }
    visitor.visit(loc, Depth.INFINITY);
  }

  protected abstract boolean decide(RepositoryLocation loc,
      DateConverter context, RepositoryContext3 model, MessageSink sink)
    throws ProgramException;

  private final DateConverter context;
}
