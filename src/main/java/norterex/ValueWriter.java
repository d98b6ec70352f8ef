package norterex;

/**
 * The "fatal" log level.  Conveys information used to diagnose fatal problems.
 */
@SuppressWarnings({"ResultOfObjectAllocationIgnored"})
final class ValueWriter extends Level {
    ValueWriter(String name) {
        super(name);
    }

    // Implementation of Level

    @Override
    public void log(final TraceLogger logger, final Object message) {
        // Every message at this level is routed to the logger's fatal output.
        logger.fatal(message);
    }
}
