/*
 * Repository root node of a directory tree, built only through create at UnixPath.ROOT with no
 * parent and an empty name, carrying replaceable RepoSettings.
 */
package norterex;

public class BranchNode extends DirectoryNode implements BranchNodeWrapper {

  public static BranchNode create(Entry repository) {
    return new BranchNode(null, UnixPath.ROOT, repository);
  }

  /**
   * Starts as a valid rebase state with the other fields false or null; setSettings rejects null,
   * so getModel never returns null.
   */
  private RepoSettings settings = new RepoSettings(RebaseState.VALID, false, false, null, null, null, null);

  private BranchNode(DirectoryNode parent, UnixPath path, Entry repository) {
    super(parent, path, repository, "");
  }

  public RepoSettings getModel() {
    return settings;
  }

  public void setSettings(RepoSettings resolution) {
    this.settings = Checks.notNull(resolution);
  }
}
