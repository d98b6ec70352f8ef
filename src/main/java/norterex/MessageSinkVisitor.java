/*
 * Visitor called with a MessageSink that may fail with ProgramException.
 */
package norterex;

public interface MessageSinkVisitor
{
	void visit(MessageSink consoleTracker) throws ProgramException;
}
