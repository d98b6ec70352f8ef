/*
 * Returns the same NullLogger instance whatever name is asked for.
 */
package norterex;

public class DefaultLoggerFactory implements LoggerSource {

	public TraceLogger getLogger(String name) {
		return NullLogger.INSTANCE;
	}
}
