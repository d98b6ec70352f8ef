/*
 * Operation set over a single message area. For each location it logs the undo, feeds the
 * repository status to the message sink, and visits the location at infinite depth. It then passes
 * any stored commit edit message to the callback.
 */
package norterex;

import java.util.Collections;

final class UndoLastCommitTask extends AbstractOperationSet {

  private final StringCallback callback;

  public UndoLastCommitTask(Entry messageArea, StringCallback callback) {
    super(Collections.singleton(messageArea));
    this.callback = callback;
  }

  @Override
  protected void processCommit(RepositoryLocation location, RepositoryContext3 repositoryContext,
                                MessageSink messageSink, Visitor visitor, Request request, Monitor monitor) throws ProgramException {
    logger.info("Undo Last Commit " + location);
    // Status is sent to the sink before the visitor walks the location.
    repositoryContext.getStatus().visit(messageSink);

    visitor.visit(location, Depth.INFINITY);

    String message = repositoryContext.getIndexStore().getCommitEditMessage();
    // The callback is skipped when the index store holds no commit edit message.
    if (message != null) {
      callback.accept(message);
    }
  }
}
