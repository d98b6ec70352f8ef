/*
 * Base for the five log levels, each a separate subclass that sends a message to a TraceLogger in
 * its own way. The package-private constructor keeps new levels inside this package, and toString
 * returns the display name.
 */
package norterex;

public abstract class LogLevel {
	public static final LogLevel DEBUG = new OptionRemover("Debug");
	public static final LogLevel INFO = new OptionAdder("Info");
	public static final LogLevel WARN = new WarnLevel("Warn");
	public static final LogLevel ERROR = new ErrorLevel("Error");
	public static final LogLevel FATAL = new FatalLevel("Fatal");

	private final String name;

	LogLevel(String name) {
		this.name = name;
	}

	public abstract void log(TraceLogger log, Object message);

	public String toString() {
		return name;
	}
}
