/*
 * Implements RepositoryFactory by mapping each factory method to one concrete class and building a
 * new instance of it on every call. Most methods pass the given RepositoryContext3 straight to
 * that class's constructor. createFileAccess and createRepository build their objects from a
 * GitExecutable instead. createWorkspace ignores both of its arguments.
 */
package norterex;

import java.io.File;

public class DefaultFactory3 implements RepositoryFactory {

  public RepoOperations createBlobReader(final RepositoryContext3 repository) {
    return new GitBranchTagCommand(repository);
  }


  public RecordWriter createFileLister(final RepositoryContext3 repository) {
    return new StreamExporter(repository);
  }


  public CommandProcessor createCommitReader(final RepositoryContext3 repository) {
    return new FileCommitter(repository);
  }


  public RepoAccess createTreeReader(final RepositoryContext3 repository) {
    return new GitMaintenance(repository);
  }


  public Operation createFileAccess(final GitExecutable executable, final File d) {
    return new GitInitCommand(executable, d);
  }


  public ActionExecutor createRefReader(final RepositoryContext3 repository) {
    return new GitCommandRunner(repository);
  }


  /**
   * Both arguments are discarded: the UnsupportedFeatures returned here is constructed with
   * neither the context nor the repository.
   */
  public RepositoryCommands createWorkspace(final FileResolver2 context, final GitRepository repository) {
    return new UnsupportedFeatures();
  }


  public OperationRunner createStatusReader(final RepositoryContext3 repository) {
    return new RemoteCommands(repository);
  }


  public EntryWriter createRepository(final GitExecutable executable) {
    return new GitRemoteCommands(executable);
  }


  public MessageSinkVisitor createIndexReader(final RepositoryContext3 repository) {
    return new SoftResetCommand(repository);
  }


  public RemoteRepositoryService createConfigReader(final RepositoryContext3 repository) {
    return new StashCommands(repository);
  }


  public GitOperations createRepositoryInfo(final RepositoryContext3 repository) {
    return new RebaseCommand(repository);
  }

}
