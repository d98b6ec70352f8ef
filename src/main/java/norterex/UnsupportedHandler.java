/*
 * Answers every Resolver and FileBatchCommand entry point by calling reportUnsupported; fetch then
 * returns null instead of an item.
 */
package norterex;

/**
 * Reports every request as unsupported.
 */
public class UnsupportedHandler extends FileBatchCommand implements Resolver {

  public UnsupportedHandler(final RepositoryContext3 dir) {
    super(dir);
  }

  public synchronized ResolvedItem fetch(final MessageSink ms) {
    reportUnsupported();
    return null;
  }

  public synchronized void submit(final boolean applied, final MessageSink ms, final ValueSink vs) {
    reportUnsupported();
  }

  public void handle(final MessageSink ms, final ValueSink vs) {
    reportUnsupported();
  }

}
