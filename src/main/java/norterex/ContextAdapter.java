/*
 * Forwards both factory calls to the context frame's resultFactory, which is looked up anew on
 * every call.
 */
package norterex;

class ContextAdapter implements ResultFactory {
	final ProjectFrame context;

	ContextAdapter(ProjectFrame context) {
		this.context = context;
	}

	@Override
	public GitExecutable getModel() {
		return this.context.resultFactory.getModel();
	}

	@Override
	public RepositoryContext3 create(FileResolver2 root) {
		return this.context.resultFactory.create(root);
	}
}
