/*
 * Log level that hands each message to the logger's error method.
 */
package norterex;

final class ErrorLevel extends LogLevel {

    ErrorLevel(String name) {
        super(name);
    }

    @Override
    public void log(TraceLogger logger, Object message) {
        logger.error(message);
    }

}
