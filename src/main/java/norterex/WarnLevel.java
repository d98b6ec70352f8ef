/*
 * Log level that hands each message to the logger's warn method.
 */
package norterex;

final class WarnLevel extends LogLevel {

    WarnLevel(String name) {
        super(name);
    }

    @Override
    public void log(TraceLogger logger, Object message) {
        logger.warn(message);
    }

}
