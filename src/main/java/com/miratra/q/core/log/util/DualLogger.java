/*
 * TraceLogger that forwards every log call to two loggers, left before right, so one log statement
 * reaches two outputs. Both loggers go through Checks.notNull in the constructor.
 */
package com.miratra.q.core.log.util;

import norterex.Checks;
import norterex.TraceLogger;

public class DualLogger
implements TraceLogger {

  private final TraceLogger leftLogger;
  private final TraceLogger rightLogger;

  public DualLogger(TraceLogger leftLogger, TraceLogger rightLogger) {
    Checks.notNull(leftLogger);
    Checks.notNull(rightLogger);

    this.leftLogger = leftLogger;
    this.rightLogger = rightLogger;
  }

  @Override
  public void trace(Object message) {
    // An exception from the left logger stops the call before the right one runs, and the same
    // holds for every forwarding method.
    leftLogger.trace(message);
    rightLogger.trace(message);
  }

  @Override
  public void debug(Object message) {
    leftLogger.debug(message);
    rightLogger.debug(message);
  }

  @Override
  public void trace(Object message, Throwable commonCause) {
    leftLogger.trace(message, commonCause);
    rightLogger.trace(message, commonCause);
  }

  @Override
  public void error(Object message) {
    leftLogger.error(message);
    rightLogger.error(message);
  }

  @Override
  public void warn(Object message, Throwable commonCause) {
    leftLogger.warn(message, commonCause);
    rightLogger.warn(message, commonCause);
  }

  @Override
  public void fatal(Object message) {
    leftLogger.fatal(message);
    rightLogger.fatal(message);
  }

  @Override
  public void error(Object message, Throwable commonCause) {
    leftLogger.error(message, commonCause);
    rightLogger.error(message, commonCause);
  }

  @Override
  public void info(Object message) {
    leftLogger.info(message);
    rightLogger.info(message);
  }

  @Override
  public void debug(Object message, Throwable commonCause) {
    leftLogger.debug(message, commonCause);
    rightLogger.debug(message, commonCause);
  }

  @Override
  public boolean isTraceEnabled() {
    // Level queries ask only the left logger, so guarded logging follows its level even when the
    // right logger is configured differently.
    return leftLogger.isTraceEnabled();
  }

  @Override
  public boolean isDebugEnabled() {
    return leftLogger.isDebugEnabled();
  }

  @Override
  public boolean isInfoEnabled() {
    return leftLogger.isInfoEnabled();
  }

  @Override
  public void warn(Object message) {
    leftLogger.warn(message);
    rightLogger.warn(message);
  }

  @Override
  public void info(Object message, Throwable commonCause) {
    leftLogger.info(message, commonCause);
    rightLogger.info(message, commonCause);
  }
}
