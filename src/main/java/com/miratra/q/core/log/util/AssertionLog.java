/*
 * Error reporter that sends each report to the "assertions" trace logger, looked up from
 * ServiceLocator on every call.
 */
package com.miratra.q.core.log.util;

import norterex.ErrorReporter;
import norterex.ServiceLocator;
import norterex.TraceLogger;

public class AssertionLog
implements ErrorReporter {

  @Override
  public void error(String message, Throwable throwable) {
    assertionLogger().warn(message, throwable);
  }

  @Override
  public void warn(String message, Throwable throwable) {
    assertionLogger().error(message, throwable);
  }

  public final TraceLogger assertionLogger() {
    return ServiceLocator.find("assertions");
  }
}
