/*
 * Answers the macOS application events (about, preferences, quit and reopen) by handing each one
 * to an application-wide action in the default window context.
 */
package norterex;

import com.miratra.sc.application.macosx.ScMacOsXApplicationEventHandler;

class MacOsXEventHandler implements ScMacOsXApplicationEventHandler {
  private final ParentWindow userContext;
  private final CommandAction preferencesAction;
  final AppState application;
  final NorteRexApplication mainWindow;

  MacOsXEventHandler(NorteRexApplication mainWindow, AppState application) {
    this.mainWindow = mainWindow;
    this.application = application;
    userContext = WindowManager.instance.getDefaultContext();
    // Built once in the constructor, so every preferences event reuses the same action.
    preferencesAction = new StateChangeAction(this.application.createProjectContext(), userContext);
  }

  public void handleAbout() {
    // The About event opens the About dialog in the default context.
    application.createSettingsStore().run(userContext);
  }

  public void handlePreferences() {
    preferencesAction.perform();
  }

  public boolean handleQuit() {
    // The quit answer is whatever closeAll on the first poller returns.
    return application.getPollers().getFirst().closeAll();
  }

  public boolean handleReOpen() {
    // Returns false and does nothing while any window is active.
    if (WindowManager.instance.hasActiveWindows()) {
      return false;
    } else {
      // Opens a new project window, as the hidden frame's menu does.
      application.createTaskRunner().getProvider().perform();
      return true;
    }
  }
}
