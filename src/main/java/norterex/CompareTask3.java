/*
 * Prepares a comparison between a file's committed version and its working-tree copy, then hands
 * both sides to the compare settings. It creates a repository context from the session and
 * resolves the base commit, either through RevisionResolver or from the entry's source commit. It
 * fetches that version into a file and builds a left side without a writer and a right side that
 * writes back into the working tree. The context's index store is flushed in the finally block,
 * even when a step throws.
 */
package norterex;

import java.io.File;

final class CompareTask3 extends CommandRunner2 {

  private final RepositoryEntry repository;
  private final File workingTree;
  private final CompareSettings2 repositoryTree;
  private final FileResolver2 context;
  private final ResultFactory session;

  private final boolean useLocalIndex;

  public CompareTask3(RepositoryEntry repository, boolean useLocalIndex,
                      File workingTree, CompareSettings2 repositoryTree,
                      FileResolver2 context, ResultFactory session,
                      ParentWindow owner) {
    super(owner);

    this.useLocalIndex = useLocalIndex;
    // Every reference argument is null-checked at construction; the owner is passed to the base
    // runner as given.
    this.repository = Checks.notNull(repository);
    this.workingTree = Checks.notNull(workingTree);
    this.repositoryTree = Checks.notNull(repositoryTree);
    this.context = Checks.notNull(context);
    this.session = Checks.notNull(session);
  }

  @Override
  protected void doExecute(Request request, Monitor monitor) throws ProgramException {
    RepositoryContext3 repositoryContext = session.create(context);
    try {
      // With useLocalIndex set, the base revision is resolved through the context; otherwise the
      // entry's recorded source commit is used directly.
      ObjectIdKey baseCommitId = useLocalIndex ?
          RevisionResolver.resolveBaseRevision(repository, repositoryContext) : repository.getSource().getCommit();

      UnixPath target = repository.getTarget();
      File indexFile = ComparisonTask.fetchFileVersion(target, RecordSet.of(baseCommitId), repositoryContext);

      Listener2 fileListener = repositoryTree.getRepositoryInfo();
      CompareSide leftTree = new CompareSide(
          indexFile, target.getName() + " (Repository)",
          null, fileListener, repositoryContext.getExecutor());

      Listener2 diffListener = repositoryTree.getRepositoryInfo();
      // Only the right side gets a WriterTask backed by a FileOutputSink, so edits made on that
      // side can be saved to the working-tree file.
      CompareSide rightTree = new CompareSide(
          workingTree,
          target.getName() + " (Working Tree)",
          new WriterTask(new FileOutputSink(workingTree), diffListener, diffListener),
          diffListener,
          repositoryContext.getExecutor());

      repositoryTree.notifyChange(leftTree, rightTree, target.getName());
    } finally {
      repositoryContext.flushIndexStore();
    }
  }

}
