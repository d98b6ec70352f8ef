/*
 * Declares the operations an executor runs, mostly as overloads of execute that differ by argument
 * shape: a repository URL and path, argument lists with boolean options, a path context, or a
 * commit key. Every method but executeNow receives a MessageSink, several also receive a
 * ValueSink, and every one may fail with ProgramException.
 */
package norterex;

import java.util.List;

public interface ActionExecutor {
	void execute(RepositoryUrl url, String path, boolean force, MessageSink sink) throws ProgramException;
	void execute(List arguments, boolean option, MessageSink sink, ValueSink valueSink) throws ProgramException;
	void execute(List arguments, MessageSink sink, ValueSink valueSink) throws ProgramException;
	void execute(MessageSink multiSink) throws ProgramException;
	void execute(List arguments, boolean existingBranches, boolean checkForDeletion, MessageSink externalSinks, ValueSink valueSink) throws ProgramException;
	void execute(UnixPath contextPath, boolean bracket, MessageSink sink, ValueSink valueSink) throws ProgramException;
	void execute2(String url, String path, MessageSink sink) throws ProgramException;
	void execute(List arguments, boolean option1, boolean option2, boolean option3, MessageSink sink) throws ProgramException;
	void execute(ObjectIdKey commitSha, MessageSink sink) throws ProgramException;
	void executeAsync(MessageSink sink) throws ProgramException;
	/**
	 * This is the only operation with no sink parameter, so the thrown ProgramException is its one
	 * way to report back to the caller.
	 */
	void executeNow() throws ProgramException;

}
