/*
 * Fans each error and warning out to two reporters, left first, with both passed through
 * Checks.notNull at construction. If the left one throws, the right one is not called.
 */
package com.miratra.q.core.log.util;

import norterex.Checks;
import norterex.ErrorReporter;

public class DualLog implements ErrorReporter {
  private final ErrorReporter leftLog;
  private final ErrorReporter rightLog;

  public DualLog(ErrorReporter leftLog, ErrorReporter rightLog) {
    Checks.notNull((Object)leftLog);
    Checks.notNull((Object)rightLog);

    this.leftLog = leftLog;
    this.rightLog = rightLog;
  }

  @Override
  public void error(String message, Throwable throwable) {
    leftLog.error(message, throwable);
    rightLog.error(message, throwable);
  }

  @Override
  public void warn(String message, Throwable throwable) {
    leftLog.warn(message, throwable);
    rightLog.warn(message, throwable);
  }
}
