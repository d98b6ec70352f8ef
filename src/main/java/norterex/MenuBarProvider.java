/*
 * Supplies a menu bar that holds the new-project-window command, bound with the project
 * accelerators; a bar is created only on macOS, through the hidden frame menu.
 */
package norterex;

import javax.swing.JMenuBar;

final class MenuBarProvider implements MenuBarHolder {

    public MenuBarProvider(final AppState ctx, final BindingRegistry actionCreator, final ProjectMenu tracer) {
        // The context and the action registry are checked for null, while the tracer is stored
        // unchecked.
        this.context = (AppState) Checks.notNull (ctx);
        this.actionCreator = (BindingRegistry) Checks.notNull (actionCreator);
        this.tracer = tracer;
    }

    public void refreshMenus() {
        WindowMenus.refreshAll ();
    }

    public JMenuBar getMenuBar() {
        final CommandActionProvider provider = context.createTaskRunner ();
        final ActionBinding model = new ActionBinding (tracer, actionCreator, context.getConnections ().getAcceleratorStore ().getProjectAccelerators ());
        model.addTask (MainMenuCommands.newProjectWindowCommand, provider.getProvider ());
        model.register ();

    	// The binding is built and registered on every call, even on other platforms where null is
    	// returned.
    	return Platform2.isMacOs () ? WindowMenus.createHiddenFrameMenu ().createMenuBar (model.getItems (), null) : null;
    }

    private final BindingRegistry actionCreator;
    private final AppState context;
    private final ProjectMenu tracer;

}
