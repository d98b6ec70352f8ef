package norterex;

/**
 * Git operations that all report themselves unsupported, so the fallback runs them.
 */
public class ReloadOnChangeListener extends FileBatchCommand implements GitOperations
{
	public ReloadOnChangeListener(RepositoryContext3 project)
	{
		super(project);
	}

	@Override
	public void mergeBranches(RepositoryUrl url, ObjectIdKey message, RepositoryUrl names, MessageSink builder)
	{
		features();
	}

	@Override
	public void commit(MessageSink builder)
	{
		features();
	}

	@Override
	public void checkout(MessageSink builder)
	{
		features();
	}

	@Override
	public void reset(MessageSink builder)
	{
		features();
	}
}
