/*
 * A stash save step for one repository location. It logs the request and hands keepIndex and the
 * message to the repository's branches object. It then visits the location to infinite depth.
 */
package norterex;

import java.util.Set;

/*
 * Implementation of the stash save command.
 */
final class StashSaveCommand extends AbstractOperationSet
{
	private final boolean keepIndex;
	private final String message;

	public StashSaveCommand(Set callback, boolean keepIndex, String message)
	{
		super(callback);
		this.keepIndex = keepIndex;
		this.message = message;
	}

	@Override
	protected void processCommit(RepositoryLocation location, RepositoryContext3 repository,
		MessageSink messages, Visitor visitor, Request request, Monitor monitor)
	throws ProgramException
	{
		logger.info("Stash save " + location + " (keepIndex=" + this.keepIndex + ")");
		repository.getBranches().updateLabel(this.keepIndex, this.message, messages);
		// The visit comes after the update, so the visitor sees the location after the stash.
		visitor.visit(location, Depth.INFINITY);
	}
}
