/*
 * A batch listener whose two callbacks ignore their arguments and call the inherited flush(),
 * synchronized on this instance so that concurrent flushes run one at a time.
 */
package norterex;

import java.util.List;

public final class RefreshOnChangeListener extends FileBatchCommand
		implements BatchListener {
	
	public RefreshOnChangeListener(RepositoryContext3 context) {
		super(context);
	}
	
	public synchronized void runBatch(Named path, boolean isDir,
			boolean isFile, List paths, MessageSink sink) {
		flush();
	}

	public synchronized void runBatched(Named context, List argument,
			boolean errors, MessageSink messageSink, ValueSink sink) {
		flush();
	}
}
