/*
 * Adapts a log4j Logger, which must be non-null at construction, to the TraceLogger interface. The
 * level checks and the single-argument logging methods call the log4j method of the same level.
 */
package norterex;

import org.apache.log4j.Logger;

final class LoggerAdapter implements TraceLogger {

	private final Logger logger;

	public LoggerAdapter(Logger logger) {
		this.logger = Checks.notNull(logger);
	}

	@Override
	public boolean isTraceEnabled() {
		// log4j answers from the logger's effective level, which is inherited from its ancestors
		// when not set on the logger itself.
		return this.logger.isTraceEnabled();
	}

	@Override
	public boolean isDebugEnabled() {
		return this.logger.isDebugEnabled();
	}

	@Override
	public boolean isInfoEnabled() {
		return this.logger.isInfoEnabled();
	}

	@Override
	public void trace(Object message) {
		this.logger.trace(message);
	}

	@Override
	public void debug(Object message) {
		this.logger.debug(message);
	}

	@Override
	public void trace(Object message, Throwable throwable) {
		this.logger.debug(message, throwable);
	}

	@Override
	public void info(Object message) {
		this.logger.info(message);
	}

	@Override
	public void debug(Object message, Throwable throwable) {
		this.logger.info(message, throwable);
	}

	@Override
	public void warn(Object message) {
		this.logger.warn(message);
	}

	@Override
	public void info(Object message, Throwable throwable) {
		this.logger.warn(message, throwable);
	}

	@Override
	public void error(Object message) {
		this.logger.error(message);
	}

	@Override
	public void warn(Object message, Throwable throwable) {
		this.logger.error(message, throwable);
	}

	@Override
	public void fatal(Object message) {
		this.logger.fatal(message);
	}

	@Override
	public void error(Object message, Throwable throwable) {
		this.logger.fatal(message, throwable);
	}
}
