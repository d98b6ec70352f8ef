package norterex;

import java.util.Set;

/**
 * Runs "git reset --hard HEAD" in each repository, discarding all staged and working tree changes
 * of tracked files, and then clears the pending commit message, e.g. the one a merge left.
 */
final class ResetHardAction extends AbstractOperationSet {

  private final CommitSettings commitSettings;

  /**
   * commitSettings may be null, then no commit message is cleared.
   */
  public ResetHardAction(Set repositories, CommitSettings commitSettings) {
    super(repositories);
    this.commitSettings = commitSettings;
  }

  @Override
  protected void processCommit(RepositoryLocation location,
                               RepositoryContext3 context,
                               MessageSink sink,
                               Visitor visitor,
                               Request request,
                               Monitor monitor) throws ProgramException {
    logger.info("Reset hard " + location);
    context.getWriter().execute(sink);
    // Every path below the root may have changed.
    visitor.visit(location, Depth.INFINITY);
    if (commitSettings != null) {
      commitSettings.setPendingCommitMessage((String) null);
    }
  }
}
