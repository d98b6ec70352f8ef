package com.miratra.q.core.log.util;

import norterex.Checks;

public class QGlobalExceptionHandler {

  /**
   * Re-entry guard, so an error raised while logging a fatal error is not reported again.
   */
  private static boolean handling;

  public static void install() {
    // Registers this class by name as the AWT event dispatch exception handler; it relies on the
    // public handle method.
    System.setProperty("sun.awt.exception.handler", QGlobalExceptionHandler.class.getName());
    // Java 9 and later no longer read that property; uncaught exceptions of the event dispatch
    // thread and of other threads reach report through the default handler instead.
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
      public void uncaughtException(Thread thread, Throwable e) {
        report(e);
      }
    });
  }

  public static void report(final Throwable e) {
    if (handling) {
      return;
    }

    handling = true;

    try {
      Checks.logFatal(e);
    } catch (Throwable ignored) {
    } finally {
      handling = false;
    }
  }

  public void handle(final Throwable e) {
    report(e);
  }
}
