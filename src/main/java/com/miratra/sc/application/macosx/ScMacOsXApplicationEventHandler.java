package com.miratra.sc.application.macosx;

/**
 * Receives the events of the macOS application menu that ScMacOsXApplicationEventManager hands on.
 */
public interface ScMacOsXApplicationEventHandler {

  void handleAbout();

  void handlePreferences();

  /**
   * @return true if quitting may go ahead.
   */
  boolean handleQuit();

  /**
   * @return true if the re-open event was handled.
   */
  boolean handleReOpen();
}
