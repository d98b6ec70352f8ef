/*
 * Builds the system tray control when asked. It fills a "System Tray" menu with actions taken from
 * the application state, turns that menu into a tray control labelled NorteRex, and attaches a
 * listener that is given this factory.
 */
package norterex;

import javax.swing.JPopupMenu;

class SystemTrayFactory implements Supplier {
  final AppState appState;
  final WindowManager2 windowManager;
  final Object parent;
  final NorteRexApplication application;

  SystemTrayFactory(NorteRexApplication application, AppState appState, WindowManager2 windowManager, Object parent) {
    this.application = application;
    this.appState = appState;
    this.windowManager = windowManager;
    this.parent = parent;
  }

  public ActionControl get() {
    MenuBuilder2 systemTrayGroup = new MenuBuilder2("System Tray", false);
    // The new-window action is passed through the state's cache together with the main menu's
    // new-project-window command.
    systemTrayGroup.addAction(appState.getCache().transform(appState.createTaskRunner().getProvider(), MainMenuCommands.newProjectWindowCommand));
    systemTrayGroup.updateSeparatorState();
    systemTrayGroup.addAction(StateChangeAction.create(appState.createProjectContext(), WindowManager.instance.getDefaultContext()));
    systemTrayGroup.addAction(PreferencesAction.create(appState.createSettingsStore(), WindowManager.instance.getDefaultContext()));
    systemTrayGroup.updateSeparatorState();
    systemTrayGroup.addAction(CutAction3.create(windowManager, "Exit NorteRex", "Exit NorteRex."));
    // The tray control reuses the popup menu built above.
    JPopupMenu menu = systemTrayGroup.getMenu().getPopupMenu();
    ActionControl trayIcon = SystemTrayMenu.createTrayMenu(true, windowManager, Icons2.getIconSet(), null, parent, menu);
    trayIcon.setLabel("NorteRex");
    // The listener receives this factory, so it can reach the application fields stored here.
    trayIcon.addActionListener(new ClearActionListener(this));
    return trayIcon;
  }
}
