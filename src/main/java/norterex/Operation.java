/*
 * One unit of work that reports to the given message sink and may fail with ProgramException.
 */
package norterex;

public interface Operation {
    void apply(MessageSink messageSink) throws ProgramException;
}
