/*
 * Builds a DualLogger for each request from the two factories' loggers of the same name.
 */
package com.miratra.q.core.log.util;

import norterex.LoggerSource;
import norterex.TraceLogger;

public class DualLoggerFactory
implements LoggerSource {

  private final LoggerSource leftFactory;
  private final LoggerSource rightFactory;

  public DualLoggerFactory(LoggerSource leftFactory, LoggerSource rightFactory) {
    this.leftFactory = leftFactory;
    this.rightFactory = rightFactory;
  }

  @Override
  public TraceLogger getLogger(String name) {
    // A new DualLogger is built on every call; nothing is cached.
    return new DualLogger(
        leftFactory.getLogger(name),
        rightFactory.getLogger(name)
    );
  }
}
