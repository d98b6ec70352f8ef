package norterex;

final class RebaseContinueStep extends RebaseStepAction {

    public RebaseContinueStep(FileResolver2 context, DateConverter converter) {
        super(context, converter);
    }

    /**
     * Continues the pending rebase through the handle's remotes. Failures surface as
     * ProgramException; otherwise the result is true.
     */
    @Override
    protected boolean decide(RepositoryLocation contextsource, DateConverter converter, RepositoryContext3 handle, MessageSink request) throws ProgramException {
        logger.info("Rebase continue " + contextsource);
        handle.getRemotes().commit(request);
        return true;
    }

}
