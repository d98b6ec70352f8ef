package norterex;

import java.util.List;

/**
 * Adds files to the index and commits them, reporting the command output to a message sink.
 */
public interface CommandProcessor {

	/**
	 * Adds the existing files to the index, and removes the missing ones when autoRemove is set.
	 * Returns false when one of the commands failed.
	 */
	boolean addFiles(List files, boolean addUntracked, boolean autoRemove, MessageSink logger,
			ValueSink valueSink) throws ProgramException;

	void commit(List files, String message, boolean amend, MessageSink logger, ValueSink valueSink)
			throws ProgramException;

	void commitAll(String message, boolean all, boolean amend, MessageSink logger) throws ProgramException;
}
