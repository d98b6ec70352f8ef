package norterex;

import java.io.File;

/**
 * Every reader is built twice, once from the file factory and once from the git factory, and
 * wrapped so the second serves as fallback for the first.
 */
public final class SwitchingFactory implements RepositoryFactory {
  private final Condition3 condition;
  private final GitFactory gitFactory;
  private final FileFactory fileFactory;

  // construction

  public SwitchingFactory(Condition3 currentCondition) {
    gitFactory = new GitFactory();
    fileFactory = new FileFactory();
    this.condition = (Condition3) Checks.notNull(currentCondition);
  }

  // RepositoryFactory interface

  public RepoOperations createBlobReader(Handle consoleHandle) {
    RepoOperations fsCmd;
    RepoOperations gitCmd;
    RepoOperations firstCmd;
    RepoOperations secondCmd;

    fsCmd = fileFactory.createBlobReader(consoleHandle);
    gitCmd = gitFactory.createBlobReader(consoleHandle);
    // The condition is checked once per choice; if it changed between the two checks, both slots
    // could receive the same implementation.
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    // When the condition holds, git is tried first and the file variant is the fallback; otherwise
    // the order is reversed.
    return new FallbackProvider(firstCmd, secondCmd);
  }

  public RecordWriter createFileLister(Handle consoleHandle) {
    RecordWriter fsCmd;
    RecordWriter gitCmd;
    RecordWriter firstCmd;
    RecordWriter secondCmd;

    fsCmd = fileFactory.createFileLister(consoleHandle);
    gitCmd = gitFactory.createFileLister(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackHandler3(firstCmd, secondCmd);
  }

  public CommitReader createCommitReader(Handle consoleHandle) {
    CommitReader fsCmd;
    CommitReader gitCmd;
    CommitReader firstCmd;
    CommitReader secondCmd;

    fsCmd = fileFactory.createCommitReader(consoleHandle);
    gitCmd = gitFactory.createCommitReader(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackCommitReader(firstCmd, secondCmd);
  }

  public Resolver createTreeReader(Handle consoleHandle) {
    Resolver fsCmd;
    Resolver gitCmd;
    Resolver firstCmd;
    Resolver secondCmd;

    fsCmd = fileFactory.createTreeReader(consoleHandle);
    gitCmd = gitFactory.createTreeReader(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackResolver(firstCmd, secondCmd);
  }

  public FileAccess createFileAccess(GitExecutable executionService, File gitPath) {
    FileAccess fsCmd;
    FileAccess gitCmd;
    FileAccess firstCmd;
    FileAccess secondCmd;

    fsCmd = fileFactory.createFileAccess(executionService, gitPath);
    gitCmd = gitFactory.createFileAccess(executionService, gitPath);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackHandler(firstCmd, secondCmd);
  }

  public ActionExecutor createRefReader(Handle consoleHandle) {
    ActionExecutor fsCmd;
    ActionExecutor gitCmd;
    ActionExecutor firstCmd;
    ActionExecutor secondCmd;

    fsCmd = fileFactory.createRefReader(consoleHandle);
    gitCmd = gitFactory.createRefReader(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackOperations(firstCmd, secondCmd);
  }

  /**
   * Workspaces come only from the file factory and get no fallback.
   */
  public RepositoryCommands createWorkspace(FileResolver2 repositoryInfos,
                                                     GitRepository loader) {
    return fileFactory.createWorkspace(repositoryInfos, loader);
  }

  public StatusReader createStatusReader(Handle consoleHandle) {
    StatusReader fsCmd;
    StatusReader gitCmd;
    StatusReader firstCmd;
    StatusReader secondCmd;

    fsCmd = fileFactory.createStatusReader(consoleHandle);
    gitCmd = gitFactory.createStatusReader(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackStatusReader(firstCmd, secondCmd);
  }

  public EntryWriter createRepository(GitExecutable executionService) {
    EntryWriter fsCmd;
    EntryWriter gitCmd;
    EntryWriter firstCmd;
    EntryWriter secondCmd;

    fsCmd = fileFactory.createRepository(executionService);
    gitCmd = gitFactory.createRepository(executionService);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackCommand(firstCmd, secondCmd);
  }

  public IndexReader createIndexReader(Handle consoleHandle) {
    IndexReader fsCmd;
    IndexReader gitCmd;
    IndexReader firstCmd;
    IndexReader secondCmd;

    fsCmd = fileFactory.createIndexReader(consoleHandle);
    gitCmd = gitFactory.createIndexReader(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackTask(firstCmd, secondCmd);
  }

  public RemoteRepositoryService createConfigReader(Handle consoleHandle) {
    RemoteRepositoryService fsCmd;
    RemoteRepositoryService gitCmd;
    RemoteRepositoryService firstCmd;
    RemoteRepositoryService secondCmd;

    fsCmd = fileFactory.createConfigReader(consoleHandle);
    gitCmd = gitFactory.createConfigReader(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackDelegate(firstCmd, secondCmd);
  }

  public GitOperations createRepositoryInfo(Handle consoleHandle) {
    GitOperations fsCmd;
    GitOperations gitCmd;
    GitOperations firstCmd;
    GitOperations secondCmd;

    fsCmd = fileFactory.createRepositoryInfo(consoleHandle);
    gitCmd = gitFactory.createRepositoryInfo(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackHandler2(firstCmd, secondCmd);
  }

}
