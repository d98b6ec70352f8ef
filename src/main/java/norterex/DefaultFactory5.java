/*
 * Implements the repository factory by returning a new object of one fixed class from each method,
 * with no state of its own. Nine methods pass the repository context straight to the constructor.
 * The other three build from the executable alone, the executable plus a directory, or the
 * repository alone. Callers get a fresh instance on every call.
 */
package norterex;

import java.io.File;

public class DefaultFactory5 implements RepositoryFactory {
  public RepoOperations createBlobReader(RepositoryContext3 context) {
    return new GitRefList(context);
  }

  public RecordWriter createFileLister(RepositoryContext3 context) {
    return new GitContentReader(context);
  }

  public CommandProcessor createCommitReader(RepositoryContext3 context) {
    return new GitCommitter(context);
  }

  public RepoAccess createTreeReader(RepositoryContext3 context) {
    return new UnsupportedHandler(context);
  }

  public Operation createFileAccess(GitExecutable executable, File directory) {
    // Unlike the context-based methods, this one takes its directory from the caller rather than
    // from a repository context.
    return new FileProject(executable, directory);
  }

  public ActionExecutor createRefReader(RepositoryContext3 context) {
    return new RefreshingListener(context);
  }

  public RepositoryCommands createWorkspace(FileResolver2 resolver, GitRepository repository) {
    return new HistoryWalker(repository);
  }

  public OperationRunner createStatusReader(RepositoryContext3 context) {
    return new RefreshOnChangeListener(context);
  }

  public EntryWriter createRepository(GitExecutable executable) {
    return new NoOpRemoteCommands(executable);
  }

  public MessageSinkVisitor createIndexReader(RepositoryContext3 context) {
    return new RefreshTask3(context);
  }

  public RemoteRepositoryService createConfigReader(RepositoryContext3 context) {
    return new StashManager(context);
  }

  public GitOperations createRepositoryInfo(RepositoryContext3 context) {
    return new ReloadOnChangeListener(context);
  }
}
