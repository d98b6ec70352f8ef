package norterex;

import java.util.Set;

/**
 * Commits what is staged in each repository, or with stageAll every tracked change as well, and
 * clears the stored message draft afterwards.
 */
final class CommitAction extends AbstractOperationSet {

  private final String message;
  private final boolean stageAll;
  private final boolean amend;
  private final CommitSettings messageHolder;

  public CommitAction(Set repositories, String message, boolean stageAll, boolean amend, CommitSettings messageHolder) {
    super(repositories);
    this.message = message;
    this.stageAll = stageAll;
    this.amend = amend;
    this.messageHolder = messageHolder;
  }

  @Override
  protected void processCommit(RepositoryLocation location, RepositoryContext3 context, MessageSink sink,
                               Visitor visitor, Request request, Monitor monitor) throws ProgramException {
    logger.info("Commit " + location + " (all=" + stageAll + ", amend=" + amend + ")");
    context.getQueries().commitAll(message, stageAll, amend, sink);
    messageHolder.setPendingCommitMessage(null);
    visitor.visit(location, Depth.INFINITY);
  }
}
