/*
 * Base for checked commands. execute runs the subclass's doExecute and turns a ProgramException
 * into a warning log entry plus an error report to the parent window, while CancelledException2
 * passes through to the caller.
 */
package norterex;

/**
 * The base type for checked commands which report program failures to the given parent window.
 */
public abstract class CommandRunner2 implements CheckedAction {

    public final static TraceLogger log = ServiceLocator.find("sg.command");

    private final ParentWindow parentWindow;

    protected abstract void doExecute(Request firstRequest, Monitor monitor) throws ProgramException, CancelledException2;

    protected CommandRunner2(ParentWindow parentWindow) {
        this.parentWindow = parentWindow;
    }

    /**
     * Final, so a subclass cannot skip the failure logging and reporting around doExecute.
     */
    public final void execute(Request firstRequest, Monitor monitor) throws CancelledException2 {
        try {
            doExecute(firstRequest, monitor);
        } catch (ProgramException e) {
            CommandRunner2.log.warn(e.getMessage(), e);
            ErrorReports.reportGitFailure(e, parentWindow);
        }
    }
}
