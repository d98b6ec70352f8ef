/*
 * Runs over a set of commit nodes handed to the base class. For each commit it logs the request
 * and asks the repository context's operations to copyEntry with the tag name, overwrite flag and
 * message, sending output to the message sink.
 */
package norterex;

import java.util.Set;

final class AddTagOperation extends AbstractOperationSet {

	private final String tagName;
	private final boolean overwriteExistingTag;
	private final String message;

	public AddTagOperation(Set commitNodes, String tagName, boolean overwriteExistingTag, String message) {
		super(commitNodes);
		this.tagName = tagName;
		this.overwriteExistingTag = overwriteExistingTag;
		this.message = message;
	}

	/**
	 * Of the parameters, only context and messageSink are used; location, visitor, request and
	 * monitor are ignored.
	 */
	@Override
	protected void processCommit(RepositoryLocation location, RepositoryContext3 context,
	                             MessageSink messageSink, Visitor visitor, Request request,
	                             Monitor monitor) throws ProgramException {

		logger.debug("Add Tag " + this.tagName +
		          " (overwriteExistingTag=" + this.overwriteExistingTag + ", message='" + this.message + "')");
		context.getOperations().copyEntry(this.tagName,
		                                                  this.overwriteExistingTag,
		                                                  this.message,
		                                                  messageSink);
	}

}
