/*
 * Rebase step that logs the skip, calls checkout on the accessor's remotes with the message sink,
 * and always reports success.
 */
package norterex;

final class SkipCommitStep extends RebaseStepAction
{
	public SkipCommitStep(final FileResolver2 resolver, final DateConverter comments)
	{
		super(resolver, comments);
	}

	@Override
	protected boolean decide(final RepositoryLocation location, final DateConverter comments, final RepositoryContext3 accessor, final MessageSink sink) throws ProgramException
	{
		logger.info("Rebase skip " + location);

		accessor.getRemotes().checkout(sink);
		return true;
	}
}
