package norterex;

/**
 * Reports every request as unsupported.
 */
public class UnsupportedHandler extends FileBatchCommand implements RepoAccess {

  public UnsupportedHandler(final RepositoryContext3 dir) {
    super(dir);
  }

  /**
   * Always reports the request as unsupported and returns null.
   */
  public synchronized ResolvedItem resolve(final MessageSink ms) {
    features();
    return null;
  }

  public synchronized void fetch(final boolean applied, final MessageSink ms, final ValueSink vs) {
    features();
  }

  /**
   * Not synchronized, unlike resolve and fetch.
   */
  public void update(final MessageSink ms, final ValueSink vs) {
    features();
  }

}
