/*
 * Logs the location, resets through the context's remotes using the given sink, and returns false
 * from decide; the converter is only passed to the superclass.
 */
package norterex;

/**
 * Aborts a rebase.
 */
public final class RebaseAbortTask
extends RebaseStepAction {

    // constructor

    public RebaseAbortTask(
        FileResolver2 resolver,
        DateConverter converter) {
        super(resolver, converter);
    }

    // RebaseStepAction

    @Override
    protected boolean decide(
        RepositoryLocation location,
        DateConverter converter,
        RepositoryContext3 context,
        MessageSink sink)
    throws ProgramException {
        logger.info("Rebase abort " + location);
        context.getRemotes().reset(sink);
        return false;
    }

}
