/*
 * A cancellable command run with a result factory, request and progress monitor.
 */
package norterex;

public interface Action3 {

    TraceLogger log = ServiceLocator.find("sg.command");

    void execute(ResultFactory factory, Request request, Monitor monitor)
            throws ProgramException, CancelledException2;
}
