/*
 * Operation runner whose two operations each only call the inherited features(), synchronized on
 * this object.
 */
package norterex;

import java.util.List;

/**
 * Reports every call as unsupported, so the fallback runs it.
 */
public final class RefreshOnChangeListener extends FileBatchCommand
		implements OperationRunner {
	
	public RefreshOnChangeListener(RepositoryContext3 context) {
		super(context);
	}
	
	public synchronized void runOperation(Named path, boolean isDir,
			boolean isFile, List paths, MessageSink sink) {
		// The arguments are not read; the outcome comes entirely from features() in
		// FileBatchCommand.
		features();
	}

	public synchronized void runOperationOn(Named context, List argument,
			boolean errors, MessageSink messageSink, ValueSink sink) {
		features();
	}
}
