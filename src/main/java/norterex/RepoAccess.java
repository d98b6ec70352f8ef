/*
 * Repository operations that report messages to a sink: resolve returns an item, while fetch and
 * update also report progress.
 */
package norterex;

public interface RepoAccess
{
  public abstract ResolvedItem resolve(MessageSink sink)
    throws ProgramException;

  public abstract void fetch(boolean abortOnLoss, MessageSink sink, ValueSink progress)
    throws ProgramException;

  public abstract void update(MessageSink sink, ValueSink progress)
    throws ProgramException;
}
