/*
 * Routes every log call through one shared ErrorReporter, which is created lazily as a
 * StderrErrorHandler on first use unless setFactory supplied another one. Failures go to the
 * reporter's error level and fatal messages go to its warn level. Of these methods, fail, the
 * check helpers built on it, and checkRange are the ones that throw. The others only log.
 */
package norterex;

/**
 * Assertion helpers. A failure is logged as a bug and then thrown as IllegalLineException.
 */
public final class Checks {
  /**
   * Stays null until the first getFactory or setFactory call. Calling setFactory(null) makes the
   * next getFactory create a new stderr handler.
   */
  private static ErrorReporter factory;

  private Checks() {
  }

  public static ErrorReporter getFactory() {
    if(factory==null)
      factory = new StderrErrorHandler();
    return factory;
  }

  public static void setFactory(ErrorReporter errorReporter) {
    factory = errorReporter;
  }

  public static <T> T notNull(T o) {
    checkWithMessage(o!=null, "Object must not be null!");
    return o;
  }

  public static void notNullWithMessage(Object obj, String msg) {
    checkWithMessage(obj!=null, "Object must not be null: "+msg);
  }

  public static void check(boolean condition) {
    checkWithMessage(condition, "");
  }

  public static void checkWithMessage(boolean condition, String name) {
    if(!condition)
      fail(name);
  }

  /**
   * The exception is logged before it is thrown, so the report exists even if a caller swallows
   * the throw.
   */
  public static void fail(String msg) {
    IllegalLineException e = newError(msg);
    logException("Bug occurred", e);
    throw e;
  }

  /**
   * Builds the same exception type as fail but only logs it and never throws.
   */
  public static void logError(String msg) {
    logException("Error occurred", newError(msg));
  }

  /**
   * Sends the exception to the given logger at warn level and to the shared reporter at error
   * level. Unlike fail, it returns normally.
   */
  public static void failWithLog(String msg, TraceLogger logger) {
    IllegalLineException e = newError(msg);
    logger.warn("Error occurred", e);
    logException("Error occurred", e);
  }

  /**
   * Only logs the given cause. Nothing is thrown.
   */
  public static void failWith(Throwable cause) {
    logException("Exception occurred", cause);
  }

  public static void logException(String msg, Throwable e) {
    getFactory().error(msg, e);
  }

  /**
   * Despite the fatal wording, this reaches the reporter's warn method, not error.
   */
  public static void logFatal(Throwable e) {
    logFatalWithMessage("Fatal exception occurred", e);
  }

  public static void logFatalWithMessage(String msg, Throwable e) {
    getFactory().warn(msg, e);
  }

  /**
   * A null message becomes an empty string, so the exception always carries a non-null message.
   */
  private static IllegalLineException newError(String message) {
    return new IllegalLineException(message!=null? message: "");
  }

  /**
   * Both bounds are inclusive: with low 0 and high 1, a value of 1 passes and 1.5 throws. This
   * method throws directly and does not log first.
   */
  public static void checkRange(double low, double value, double high) {
    if(value<low || value>high) {
      throw new IllegalLineException("Value "+value+" out of range [" + low + ", " + high + "]");
    }
  }
}
