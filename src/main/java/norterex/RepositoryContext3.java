/*
 * Holds one repository's resolver, git executable, directory and user config locator, and hands
 * out operation objects built from this context by a switching factory. The index store is looked
 * up once at construction for the repository's root path, and flushIndexStore refreshes that same
 * store. The process runner comes from the executable settings rather than from the factory.
 */
package norterex;

import java.io.File;

public final class RepositoryContext3 {
  private final FileResolver2 repository;
  private final GitRepository indexStore;
  private final RepositoryFactory factory;
  private final File directory;
  private final GitExecutable settings;
  private final UserConfigLocator context;

  public RepositoryContext3(FileResolver2 repository, GitExecutable settings, File directory, FileEntryStore localSettings, UserConfigLocator context) {
    this.context = context;
    this.repository = Checks.notNull(repository);
    this.settings = Checks.notNull(settings);
    this.directory = Checks.notNull(directory);
    // localSettings is not kept; only the store it returns for the root path, which is the same
    // file getGitDir returns, is stored.
    this.indexStore = localSettings.lookup(repository.resolveFile(UnixPath.ROOT));
    this.factory = new SwitchingFactory(Condition3.DEFAULT);
  }

  public FileResolver2 getRepository() {
    return this.repository;
  }

  public File getGitDir() {
    return this.repository.resolveFile(UnixPath.ROOT);
  }

  public GitExecutable getSettings() {
    return this.settings;
  }

  public File getDirectory() {
    return this.directory;
  }

  public GitRepository getIndexStore() {
    return this.indexStore;
  }

  public void flushIndexStore() {
    this.indexStore.refresh();
  }

  /**
   * Each getter below delegates to the factory on every call and passes this context; openTree
   * instead passes the given tree and store.
   */
  public RepoOperations getOperations() {
    return this.factory.createBlobReader(this);
  }

  public RecordWriter getCommands() {
    return this.factory.createFileLister(this);
  }

  public CommandProcessor getQueries() {
    return this.factory.createCommitReader(this);
  }

  public RepoAccess getReader() {
    return this.factory.createTreeReader(this);
  }

  public ActionExecutor getWriter() {
    return this.factory.createRefReader(this);
  }

  public RepositoryCommands openTree(FileResolver2 tree, GitRepository storeTree) {
    return this.factory.createWorkspace(tree, storeTree);
  }

  public OperationRunner getHistory() {
    return this.factory.createStatusReader(this);
  }

  public MessageSinkVisitor getStatus() {
    return this.factory.createIndexReader(this);
  }

  public RemoteRepositoryService getBranches() {
    return this.factory.createConfigReader(this);
  }

  public GitOperations getRemotes() {
    return this.factory.createRepositoryInfo(this);
  }

  public TaskRunner2 getExecutor() {
    return this.settings.getProcessRunner();
  }

  public UserConfigLocator getContext() {
    return this.context;
  }
}
