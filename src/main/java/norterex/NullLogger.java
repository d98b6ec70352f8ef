/*
 * Logger that reports every level as disabled and discards every message and throwable. Share
 * INSTANCE; the protected constructor lets subclasses override chosen methods.
 */
package norterex;

public class NullLogger
implements
    TraceLogger {

    // instance

    public static final TraceLogger INSTANCE = new NullLogger();

    // constructor

    protected NullLogger() {
    }

    // TraceLogger

    public boolean isTraceEnabled() {
        // With every check false, code that tests before logging skips the logging call entirely.
        return false;
    }

    public boolean isDebugEnabled() {
        return false;
    }

    public boolean isInfoEnabled() {
        return false;
    }

    public void trace(Object message) { }

    public void debug(Object message) { }

    public void trace(Object message, Throwable ex) {
    }

    public void info(Object message) { }

    public void debug(Object message, Throwable ex) {
    }

    public void warn(Object message) {
    }

    public void info(Object message, Throwable ex) {
    }

    public void error(Object message) {
    }

    public void warn(Object message, Throwable ex) {
    }

    public void fatal(Object message) {
    }

    public void error(Object message, Throwable ex) {
    }

}
