/*
 * Records the current head commit and branch in the DateConverter. It then merges the source onto
 * the target, with the given option, through the repository's remotes.
 */
package norterex;

final class RebaseCommand2 extends RebaseStepAction {

    private final RepositoryUrl target;
    private final RepositoryUrl source;
    private final ObjectIdKey option;
    
    public RebaseCommand2(Context context, RepositoryUrl targetUrl, RepositoryUrl sourceUrl, ObjectIdKey rebaseOption, DateConverter converter) {

        super(context, converter);

        target = Checks.notNull(targetUrl);
        source = Checks.notNull(sourceUrl);
        option = rebaseOption;

    }

    @Override
    protected boolean decide(RepositoryLocation contextsource, DateConverter converter, RepositoryContext3 handle, MessageSink request) throws ProgramException {

        logger.info("Rebase " + contextsource + " (" + source + "," + option + ") to " + target);
        GitRef ref = handle.getIndexStore().getBranch();

		converter.setStartingCommit(handle.getIndexStore().getHead());
        converter.setStartingRef(ref);

		// The finish ref is set only when the target equals the current branch.
		if (target.equals(ref)) {
            converter.setFinishRef(ref);
        }

		// Failures from the merge propagate as ProgramException; otherwise the result is true.
		handle.getRemotes().mergeBranches(source, option, target, request);

		return true;

	}

}
