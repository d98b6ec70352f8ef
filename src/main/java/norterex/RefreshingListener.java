/*
 * Action executor in which every execute overload, plus executeAsync and executeNow, ignores its
 * arguments and only calls requestRefresh. Whichever path reaches it, the effect is the same
 * refresh request, and none of the message sinks or callbacks passed in are used here.
 */
package norterex;

import java.util.List;

public class RefreshingListener extends FileBatchCommand implements
		ActionExecutor {
	public RefreshingListener(RepositoryContext3 context) {
		super(context);
	}
	public void execute(RepositoryUrl repositoryUrl, String repositoryName,
			boolean useStandardApi, MessageSink output) {
		requestRefresh();
	}
	public void execute(List files,
			boolean showRefreshCounts, MessageSink output,
			ValueSink callback) {
		requestRefresh();
	}
	public void execute(List paths, MessageSink output,
			ValueSink callback) {
		requestRefresh();
	}
	public void execute(MessageSink output) {
		requestRefresh();
	}
	public void execute(List paths, boolean alwaysRefresh,
			boolean termWindowOnError, MessageSink output, ValueSink callback) {
		requestRefresh();
	}
	public void execute(UnixPath path, boolean addListeners,
			MessageSink output, ValueSink callback) {
		requestRefresh();
	}
	public void execute(String type, String name,
			MessageSink output) {
		requestRefresh();
	}
	public void execute(List paths, boolean toggleGroup,
			boolean expand, boolean showHidden, MessageSink output) {
		requestRefresh();
	}
	public void execute(ObjectIdKey repositoryContextId,
			MessageSink messages) {
		requestRefresh();
	}
	public void executeAsync(MessageSink output) {
		requestRefresh();
	}
	public void executeNow() {
		requestRefresh();
	}
}
