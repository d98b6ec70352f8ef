/*
 * Prints log messages to standard output or standard error, filtered by a minimum level read once
 * at construction. The category-specific system property wins over the global one, and the default
 * is info. Trace, debug and info calls, with or without a throwable, check the level. Warn, error
 * and fatal print unconditionally, errors and fatal to standard error. Every output method is
 * synchronized, so a message and its stack trace stay together for this logger.
 */
package norterex;

public class ConsoleLogger implements TraceLogger {
  // 0 = trace, 1 = debug, 2 = info, 3 = warning
  private final int level;

  public ConsoleLogger(String category) {
    String levelValue;

    // for example, set System property "QConsoleLogger.UiFrame.minLevel=trace",
    // or "QConsoleLogger.minLevel=trace"
    levelValue = System.getProperty("QConsoleLogger." + category + ".minLevel",
                                    System.getProperty("QConsoleLogger.minLevel", "info"));
    if ("trace".equals(levelValue)) {
      level = 0;
    } else if ("debug".equals(levelValue)) {
      level = 1;
    } else if ("info".equals(levelValue)) {
      level = 2;
    } else {
      // Any other value, including "warning" or a misspelling, gives 3, which turns off trace,
      // debug and info.
      level = 3;
    }
  }

  // TraceLogger interface

  public boolean isTraceEnabled() {
    return level <= 0;
  }

  public boolean isDebugEnabled() {
    return level <= 1;
  }

  public boolean isInfoEnabled() {
    return level <= 2;
  }

  public synchronized void trace(Object message) {
    if (!isTraceEnabled()) {
      return;
    }

    System.out.println(message);
  }

  public synchronized void debug(Object message) {
    if (!isDebugEnabled()) {
      return;
    }

    System.out.println(message);
  }

  /**
   * This form prints only when debug is enabled, that is level 0 or 1.
   */
  public synchronized void trace(Object message, Throwable t) {
    if (!isDebugEnabled()) {
      return;
    }

    System.out.println(message);
    t.printStackTrace(System.out);
  }

  public synchronized void info(Object message) {
    if (!isInfoEnabled()) {
      return;
    }

    System.out.println(message);
  }

  /**
   * This form prints only when info is enabled, that is level 2 or lower.
   */
  public synchronized void debug(Object message, Throwable t) {
    if (!isInfoEnabled()) {
      return;
    }

    System.out.println(message);
    t.printStackTrace(System.out);
  }

  public synchronized void warn(Object message) {
    System.out.println(message);
  }

  public synchronized void info(Object message, Throwable t) {
    System.out.println(message);
    t.printStackTrace(System.out);
  }

  public synchronized void error(Object message) {
    System.err.println(message);
  }

  public synchronized void warn(Object message, Throwable t) {
    System.err.println(message);
    t.printStackTrace(System.err);
  }

  public synchronized void fatal(Object message) {
    System.err.println(message);
  }

  public synchronized void error(Object message, Throwable t) {
    System.err.println(message);
    t.printStackTrace(System.err);
  }

}
