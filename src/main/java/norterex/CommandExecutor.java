/*
 * Runs git commands through a GitExecutable in a fixed working directory and turns their output
 * into lines for a MessageSink. runCommand wraps the sink for logging and calls
 * runCommandWithStreams, which splits stdout and stderr into two line streams and returns the exit
 * code. The checked variants route output through an ErrorMessageCapture and turn a non-zero exit
 * code into a ProgramException. checkFeature compares the git version against a feature pattern.
 */
package norterex;

import java.io.File;
import java.util.List;

public class CommandExecutor {

    public CommandExecutor(GitExecutable gitExecutable, File workingDirectory) {
        executable = gitExecutable;
        workingDir = workingDirectory;
    }

    // operations

    protected final int runCommand(
            String gitCommand,
            List arguments,
            MessageSink messageSink,
            boolean fast)
            throws ProgramException {
        return runCommandWithStreams(
                gitCommand,
                arguments,
                LoggingOutput.wrap(messageSink),
                fast);
    }

    protected final void runCommandChecked(
            String gitCommand,
            List arguments,
            MessageSink messageSink,
            boolean fast,
            RangeMatcher... errorMessageParsers)
            throws ProgramException {
        // collects the error output so that a failing command can report it
        ErrorMessageCapture capture =
                new ErrorMessageCapture(messageSink, errorMessageParsers);
        runCommandChecked(gitCommand, arguments, capture, fast);
    }

    protected final int runCommandWithStreams(
            String gitCommand,
            List arguments,
            MessageSink messageSink,
            boolean fast)
            throws ProgramException {

        // The boolean marks this as the error stream; both streams feed the same sink.
        LineOutputStream los_err = new LineOutputStream(messageSink, true);
        LineOutputStream los_out = new LineOutputStream(messageSink, false);
        int result = executable.execute(
                gitCommand,
                workingDir,
                los_out,
                los_err,
                fast,
                (String[]) arguments.toArray(new String[arguments.size()]));
        // Closing hands on a last line that has no line break.
        los_out.close();
        los_err.close();
        return result;
    }

    protected final void runCommandChecked(
            String gitCommand,
            List arguments,
            ErrorMessageCapture messageSink,
            boolean fast)
            throws ProgramException {
        int returnCode = runCommand(gitCommand, arguments, messageSink, fast);
        if (returnCode == 0)
            return;
        String error = messageSink.getErrors(returnCode);
        // With no parsed error message, a command "push" that exits with 128 yields "push failed
        // (return code 128)".
        if (error == null)
            error = gitCommand + " failed (return code " + returnCode + ")";
        throw new ProgramException(error);
    }

    protected final boolean checkFeature(String gitFeaturePattern) throws ProgramException {
        // A null result, where the version could not be compared, counts as supported, as does any
        // version not below the pattern.
        Boolean b = executable.isVersionLessThan(gitFeaturePattern);
        return b == null
                || !b.booleanValue();
    }

    protected final void features() {
        try {
            throw new FeatureException("features is not implemented");
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // throws the given exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception leaves without being
        // declared; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    // properties

    private final GitExecutable executable;
    private final File workingDir;
}
