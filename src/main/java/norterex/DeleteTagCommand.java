/*
 * Deletes one tag as an operation of an AbstractOperationSet. The tag name is fixed at
 * construction and used when processCommit runs.
 */
package norterex;

import java.util.Set;

/**
 * Command to delete a tag.
 */
final class DeleteTagCommand extends AbstractOperationSet {

  private final String tagName;


  public DeleteTagCommand(final Set repo, final String tagName) {
    super(repo);
    this.tagName = Checks.notNull(tagName);
  }


  @Override
  protected void processCommit(final RepositoryLocation d,
                               final RepositoryContext3 repository,
                               final MessageSink monitor,
                               final Visitor nav,
                               final Request request,
                               final Monitor interrupt) throws ProgramException {
    logger.debug("Delete tag " + d + " (tagName=" + this.tagName + ")");
    // Removal goes through the repository's operations, with the monitor passed along. The
    // location d appears only in the log message.
    repository.getOperations().removeEntry(this.tagName, monitor);
  }
}
