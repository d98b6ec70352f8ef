/*
 * A RepositoryFactory that combines two factories for every product except the workspace. Each
 * create method builds the product from both gitFactory and fileFactory. The condition decides
 * their order: the gitFactory product goes first when it holds, the fileFactory product otherwise.
 * The pair is then wrapped in a type-specific Fallback object that receives (first, second).
 */
package norterex;

import java.io.File;

public final class SwitchingFactory implements RepositoryFactory {
  /**
   * Queried on every create call, so the order can differ between objects created at different
   * times.
   */
  private final Condition3 condition;
  private final DefaultFactory3 gitFactory;
  private final DefaultFactory5 fileFactory;

  // construction

  public SwitchingFactory(Condition3 currentCondition) {
    // Both factories are created once and shared by every product this factory returns.
    gitFactory = new DefaultFactory3();
    fileFactory = new DefaultFactory5();
    this.condition = Checks.notNull(currentCondition);
  }

  // RepositoryFactory interface

  public RepoOperations createBlobReader(RepositoryContext3 consoleHandle) {
    // Both readers are created even though only one comes first. Example: when the condition
    // holds, FallbackProvider gets (gitCmd, fsCmd); otherwise it gets (fsCmd, gitCmd).
    RepoOperations fsCmd;
    RepoOperations gitCmd;
    RepoOperations firstCmd;
    RepoOperations secondCmd;

    fsCmd = fileFactory.createBlobReader(consoleHandle);
    gitCmd = gitFactory.createBlobReader(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    // The order is fixed here, when the product is created; later changes in the condition do not
    // affect this object.
    return new FallbackProvider(firstCmd, secondCmd);
  }

  public RecordWriter createFileLister(RepositoryContext3 consoleHandle) {
    RecordWriter fsCmd;
    RecordWriter gitCmd;
    RecordWriter firstCmd;
    RecordWriter secondCmd;

    // Same ordering rule as above, with the pair wrapped in FallbackHandler3.
    fsCmd = fileFactory.createFileLister(consoleHandle);
    gitCmd = gitFactory.createFileLister(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackHandler3(firstCmd, secondCmd);
  }

  public CommandProcessor createCommitReader(RepositoryContext3 consoleHandle) {
    CommandProcessor fsCmd;
    CommandProcessor gitCmd;
    CommandProcessor firstCmd;
    CommandProcessor secondCmd;

    // Same ordering rule, with the pair wrapped in FallbackDelegate2.
    fsCmd = fileFactory.createCommitReader(consoleHandle);
    gitCmd = gitFactory.createCommitReader(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackDelegate2(firstCmd, secondCmd);
  }

  public RepoAccess createTreeReader(RepositoryContext3 consoleHandle) {
    RepoAccess fsCmd;
    RepoAccess gitCmd;
    RepoAccess firstCmd;
    RepoAccess secondCmd;

    // Same ordering rule, with the pair wrapped in FallbackResolver.
    fsCmd = fileFactory.createTreeReader(consoleHandle);
    gitCmd = gitFactory.createTreeReader(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackResolver(firstCmd, secondCmd);
  }

  public Operation createFileAccess(GitExecutable executionService, File gitPath) {
    Operation fsCmd;
    Operation gitCmd;
    Operation firstCmd;
    Operation secondCmd;

    // Unlike the others, this product is built from the execution service and path rather than a
    // console handle; the pair goes to FallbackHandler.
    fsCmd = fileFactory.createFileAccess(executionService, gitPath);
    gitCmd = gitFactory.createFileAccess(executionService, gitPath);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackHandler(firstCmd, secondCmd);
  }

  public ActionExecutor createRefReader(RepositoryContext3 consoleHandle) {
    ActionExecutor fsCmd;
    ActionExecutor gitCmd;
    ActionExecutor firstCmd;
    ActionExecutor secondCmd;

    // Same ordering rule, with the pair wrapped in FallbackOperations.
    fsCmd = fileFactory.createRefReader(consoleHandle);
    gitCmd = gitFactory.createRefReader(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackOperations(firstCmd, secondCmd);
  }

  public RepositoryCommands createWorkspace(FileResolver2 repositoryInfos,
                                                     GitRepository loader) {
    // The workspace is not paired: it always comes from fileFactory, whatever the condition.
    return fileFactory.createWorkspace(repositoryInfos, loader);
  }

  public OperationRunner createStatusReader(RepositoryContext3 consoleHandle) {
    OperationRunner fsCmd;
    OperationRunner gitCmd;
    OperationRunner firstCmd;
    OperationRunner secondCmd;

    // Same ordering rule, with the pair wrapped in FallbackStatusReader.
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

    // Built from the execution service; same ordering rule, with the pair wrapped in
    // FallbackCommand.
    fsCmd = fileFactory.createRepository(executionService);
    gitCmd = gitFactory.createRepository(executionService);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackCommand(firstCmd, secondCmd);
  }

  public MessageSinkVisitor createIndexReader(RepositoryContext3 consoleHandle) {
    MessageSinkVisitor fsCmd;
    MessageSinkVisitor gitCmd;
    MessageSinkVisitor firstCmd;
    MessageSinkVisitor secondCmd;

    // Same ordering rule, with the pair wrapped in FallbackTask.
    fsCmd = fileFactory.createIndexReader(consoleHandle);
    gitCmd = gitFactory.createIndexReader(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackTask(firstCmd, secondCmd);
  }

  public RemoteRepositoryService createConfigReader(RepositoryContext3 consoleHandle) {
    RemoteRepositoryService fsCmd;
    RemoteRepositoryService gitCmd;
    RemoteRepositoryService firstCmd;
    RemoteRepositoryService secondCmd;

    // Same ordering rule, with the pair wrapped in FallbackDelegate.
    fsCmd = fileFactory.createConfigReader(consoleHandle);
    gitCmd = gitFactory.createConfigReader(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackDelegate(firstCmd, secondCmd);
  }

  public GitOperations createRepositoryInfo(RepositoryContext3 consoleHandle) {
    GitOperations fsCmd;
    GitOperations gitCmd;
    GitOperations firstCmd;
    GitOperations secondCmd;

    // Same ordering rule, with the pair wrapped in FallbackHandler2.
    fsCmd = fileFactory.createRepositoryInfo(consoleHandle);
    gitCmd = gitFactory.createRepositoryInfo(consoleHandle);
    firstCmd = condition.holds() ? gitCmd : fsCmd;
    secondCmd = condition.holds() ? fsCmd : gitCmd;

    return new FallbackHandler2(firstCmd, secondCmd);
  }

}
