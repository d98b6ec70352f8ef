/*
 * Reacts to merge, commit, checkout and reset alike by calling the inherited reload, ignoring
 * every argument.
 */
package norterex;

/**
 * A Git operation listener that reloads the specified project.
 */
public class ReloadOnChangeListener extends FileBatchCommand implements GitOperations
{
	/**
	 * The project goes to the superclass, which supplies reload.
	 */
	public ReloadOnChangeListener(RepositoryContext3 project)
	{
		super(project);
	}

	@Override
	public void mergeBranches(RepositoryUrl url, ObjectIdKey message, RepositoryUrl names, MessageSink builder)
	{
		reload();
	}

	@Override
	public void commit(MessageSink builder)
	{
		reload();
	}

	@Override
	public void checkout(MessageSink builder)
	{
		reload();
	}

	@Override
	public void reset(MessageSink builder)
	{
		reload();
	}
}
