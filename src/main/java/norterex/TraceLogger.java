package norterex;

/**
 * Abstract facade for logging.
 */
public interface TraceLogger
{
	/**
	 * Checks if trace logging is enabled.
	 */
	boolean isTraceEnabled();

	/**
	 * Checks if debug logging is enabled.
	 */
	boolean isDebugEnabled();

	/**
	 * Checks if info logging is enabled.
	 */
	boolean isInfoEnabled();

	/**
	 * Logs a trace message.
	 */
	void trace(Object message);

	/**
	 * Logs a debug message.
	 */
	void debug(Object message);

	/**
	 * Logs a trace message with an error.
	 */
	void trace(Object message, Throwable error);

	/**
	 * Logs an info message.
	 */
	void info(Object message);

	/**
	 * Logs a debug message with an error.
	 */
	void debug(Object message, Throwable error);

	/**
	 * Logs a warning.
	 */
	void warn(Object message);

	/**
	 * Logs an info message with an error.
	 */
	void info(Object message, Throwable error);

	/**
	 * Logs an error message.
	 */
	void error(Object message);

	/**
	 * Logs a warning with an exception.
	 */
	void warn(Object message, Throwable exception);

	/**
	 * Logs a fatal message.
	 */
	void fatal(Object message);

	/**
	 * Logs an error message with an exception.
	 */
	void error(Object message, Throwable exception);
}
