package norterex;

/**
 * Logs both <code>stdout</code> and <code>stderr</code> to the command log.
 */
final class LoggingOutput extends DelegatingSink {
    private static final TraceLogger log = ServiceLocator.find("norterex.command.logging");

    /**
     * Wraps a process output so that its contents are logged, if logging is enabled.
     *
     * @param source   output to log
     * @return the wrapped output
     */
    public static MessageSink wrap(MessageSink source) {
        // Wraps only when info logging is on, so there is no overhead otherwise.
        return log.isInfoEnabled() ? new LoggingOutput(source) : source;
    }

    private LoggingOutput(MessageSink source) {
        super(source);
    }

    @Override
    public void info(String text) {
        log.info("stdout: " + text);
        super.info(text);
    }

    @Override
    public void error(String text) {
        // stderr is logged at info level too, only prefixed differently.
        log.info("stderr: " + text);
        super.error(text);
    }
}
