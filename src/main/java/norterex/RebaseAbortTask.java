/*
 * Rebase task whose performAbort logs the location and asks the context's remotes to abort,
 * passing the message sink.
 */
package norterex;

/**
 * Aborts a rebase.
 */
public final class RebaseAbortTask
extends RebaseTask {

    // constructor

    public RebaseAbortTask(
        FileResolver2 resolver,
        DateConverter converter) {
        super(resolver, converter);
    }

    // RebaseTask

    @Override
    protected boolean performAbort(
        RepositoryLocation location,
        DateConverter converter,
        RepositoryContext3 context,
        MessageSink sink)
    throws ProgramException {
        LOG.info("Rebase abort " + location);
        context.getRemotes().abort(sink);
        // Returns false every time, whatever abort does.
        return false;
    }

}
