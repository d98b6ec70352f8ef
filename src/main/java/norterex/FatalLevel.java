/*
 * Log level that hands each message to the logger's fatal method.
 */
package norterex;

final class FatalLevel extends LogLevel {

    FatalLevel(String name) {
        super(name);
    }

    @Override
    public void log(TraceLogger logger, Object message) {
        logger.fatal(message);
    }

}
