/*
 * Location task that undoes the last commit for one location.
 */
package norterex;

import java.util.Collections;

final class UndoLastCommitTask extends LocationTask {

  private final MessageConsumer callback;

  public UndoLastCommitTask(Entry messageArea, MessageConsumer callback) {
    super(Collections.singleton(messageArea));
    this.callback = callback;
  }

  /**
   * Undoes the commit, visits the location with infinite depth, and then passes the index store's
   * message, if one is present, to the callback.
   */
  @Override
  protected void undoLastCommit(RepositoryLocation location, RepositoryContext3 repositoryContext,
                                MessageSink messageSink, Visitor visitor, Request request, Monitor monitor) throws ProgramException {
    logger.info("Undo Last Commit " + location);
    repositoryContext.getStatus().undoLastCommit(messageSink);

    visitor.visit(location, Depth.INFINITY);

    String message = repositoryContext.getIndexStore().getMessage();
    if (message != null) {
      callback.accept(message);
    }
  }
}
