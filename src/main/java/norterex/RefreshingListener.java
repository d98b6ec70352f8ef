package norterex;

import java.util.List;

/**
 * Every entry point, whatever its arguments, reports itself unsupported, so the fallback runs it;
 * outputs and callbacks are ignored.
 */
public class RefreshingListener extends FileBatchCommand implements
		ActionExecutor {
	public RefreshingListener(RepositoryContext3 context) {
		super(context);
	}
	public void execute(RepositoryUrl repositoryUrl, String repositoryName,
			boolean useStandardApi, MessageSink output) {
		features();
	}
	public void execute(List files,
			boolean showRefreshCounts, MessageSink output,
			ValueSink callback) {
		features();
	}
	public void execute(List paths, MessageSink output,
			ValueSink callback) {
		features();
	}
	public void execute(MessageSink output) {
		features();
	}
	public void execute(List paths, boolean alwaysRefresh,
			boolean termWindowOnError, MessageSink output, ValueSink callback) {
		features();
	}
	public void execute(UnixPath path, boolean addListeners,
			MessageSink output, ValueSink callback) {
		features();
	}
	public void execute2(String type, String name,
			MessageSink output) {
		features();
	}
	public void execute(List paths, boolean toggleGroup,
			boolean expand, boolean showHidden, MessageSink output) {
		features();
	}
	public void execute(ObjectIdKey repositoryContextId,
			MessageSink messages) {
		features();
	}
	public void executeAsync(MessageSink output) {
		features();
	}
	/**
	 * Like the other entry points, runs no command of its own and reports itself unsupported.
	 */
	public void executeNow() {
		features();
	}
}
