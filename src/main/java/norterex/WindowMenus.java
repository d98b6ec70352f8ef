/*
 * Builds the menus, tool bars and popup of a project window from action ids, resolving each id
 * through this instance's FrameRegistry. Installed instances are kept in a shared static set, so
 * refreshAll can reapply key bindings and rebuild every popup. install and uninstall add and
 * remove an instance, checking that it was absent or present. The static helpers build menus that
 * need no instance.
 */
package norterex;

import java.util.Collection;
import java.util.HashSet;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

public final class WindowMenus {
    /**
     * Shared by all instances and read by refreshAll; it holds only installed ones.
     */
    private static final Collection instances = new HashSet();

    private final FrameRegistry actionMap = new FrameRegistry();

    final PopupMenuSettings menuSource;
    private final AcceleratorSettings frameRegistry;
    /**
     * Null until install, then replaced on each install and refreshAll rather than updated.
     */
    JPopupMenu popupMenu;

    /**
     * A menu group holding a single Window menu with the new project window command.
     */
    public static MenuGroup createHiddenFrameMenu() {
        final Menu menu = new Menu(MenuLabels.getWindow());
        menu.addAction(MainMenuCommands.newProjectWindowCommand);
        final MenuGroup top = new MenuGroup("Hidden Frame");
        top.add(menu);
        return top;
    }

    /**
     * Applies the current key bindings to each instance's actions again and rebuilds its popup, in
     * the same order install uses.
     */
    public static void refreshAll() {
        for (final WindowMenus menus : (Collection<WindowMenus>) instances) {
            menus.removeKeyBindings();
            menus.rebuildPopup();
        }
    }

    public static Menu createDirectoryMenu() {
        final Menu menu = new Menu("Directory");
        menu.addAction(ActionIds.OPEN);
        // The reveal action is added only on macOS.
        if (Platform2.isMacOs()) {
            menu.addAction(ActionIds.REVEAL_IN_FINDER);
        }
        menu.addAction(ActionIds.LOG);
        menu.addSeparator();
        menu.addAction(ActionIds.COMMIT);
        menu.addSeparator();
        menu.addAction(ActionIds.FETCH);
        menu.addAction(ActionIds.PUSH);
        menu.addSeparator();
        menu.addAction(ActionIds.PROJECT_EDIT);
        menu.addAction(ActionIds.PROJECT_REMOVE_WORKING_TREE);
        menu.addAction(ActionIds.DELETE);
        menu.addSeparator();
        menu.addAction(ActionIds.REFRESH);
        // Default items close the menu after the refresh action.
        menu.addDefaultItems();
        return menu;
    }

    public static Menu createFileMenu() {
        final Menu menu = new Menu("File");
        menu.addAction(ActionIds.OPEN);
        menu.addAction(ActionIds.SHOW_CHANGES);
        menu.addAction(ActionIds.COMPARE_2_FILES);
        // As in the directory menu, the reveal action appears only on macOS.
        if (Platform2.isMacOs()) {
            menu.addAction(ActionIds.REVEAL_IN_FINDER);
        }
        menu.addAction(ActionIds.LOG);
        menu.addSeparator();
        menu.addAction(ActionIds.COMMIT);
        menu.addSeparator();
        menu.addAction(ActionIds.STAGE);
        menu.addAction(ActionIds.UNSTAGE);
        menu.addAction(ActionIds.IGNORE);
        menu.addSeparator();
        menu.addAction(ActionIds.REVERT);
        menu.addAction(ActionIds.REMOVE);
        menu.addAction(ActionIds.DELETE);
        menu.addSeparator();
        menu.addAction(ActionIds.SELECT_DIRECTORY);
        menu.addDefaultItems();
        return menu;
    }

    public WindowMenus(final AcceleratorSettings registry, final PopupMenuSettings source) {
        this.frameRegistry = Checks.notNull(registry);
        this.menuSource = Checks.notNull(source);
    }

    public FrameRegistry getActionMap() {
        return actionMap;
    }

    /**
     * Lays the actions out as a menu first, then lets that menu fill a project tool bar, resolving
     * ids through actionMap; separators group the actions.
     */
    public JComponent createToolBar() {
        final Menu menu = new Menu(MenuLabels.getProject());
        menu.addAction(ActionIds.REFRESH);
        menu.addSeparator();
        menu.addAction(ActionIds.FETCH);
        menu.addAction(ActionIds.PUSH);
        menu.addSeparator();
        menu.addAction(ActionIds.COMMIT);
        menu.addSeparator();
        menu.addAction(ActionIds.STAGE);
        menu.addAction(ActionIds.UNSTAGE);
        menu.addAction(ActionIds.REVERT);
        menu.addAction(ActionIds.DELETE);
        menu.addSeparator();
        menu.addAction(ActionIds.MERGE);
        menu.addAction(ActionIds.BRANCH_ADD);
        menu.addAction(ActionIds.BRANCH_SWITCH);
        menu.addSeparator();
        menu.addAction(ActionIds.SHOW_CHANGES);
        menu.addAction(ActionIds.LOG);
        final ToolBarBuilder2 builder = ToolBarBuilder2.create(MenuLabels.getProject(), true);
        menu.populate(builder, actionMap);
        return builder.getComponent();
    }

    public JMenuBar createMenuBar(final AppFrame frame, final MenuGroup menuModel) {
        // The frame's close handler is passed to the menu model along with actionMap.
        return menuModel.createMenuBar(actionMap, frame.createCloseHandler());
    }

    /**
     * Installing the same instance twice fails the check. Key bindings are applied before the
     * popup is rebuilt and before registration.
     */
    public void install() {
        Checks.check(!instances.contains(this));
        removeKeyBindings();
        rebuildPopup();
        instances.add(this);
    }

    public void uninstall() {
        // Uninstalling an instance that is not installed fails the check.
        Checks.check(instances.remove(this));
    }

    /**
     * Each of these three methods builds a menu named after the tool bar and appends its actions
     * to that tool bar.
     */
    public void addEditItems(final ToolBarBuilder2 toolBar) {
        final Menu menu = new Menu(toolBar.getName());
        menu.addAction(ActionIds.VIEW_RECURSIVE);
        menu.addSeparator();
        menu.addAction(ActionIds.VIEW_UNCHANGED);
        menu.addAction(ActionIds.VIEW_UNVERSIONED);
        menu.addAction(ActionIds.VIEW_IGNORED);
        menu.populate(toolBar, actionMap);
    }

    public void addNavigationItems(final ToolBarBuilder2 toolBar) {
        final Menu menu = new Menu(toolBar.getName());
        menu.addAction(ActionIds.STOP);
        menu.addSeparator();
        menu.addAction(ActionIds.CLEAR_OUTPUT);
        menu.populate(toolBar, actionMap);
    }

    public void addToolsItems(final ToolBarBuilder2 toolBar) {
        final Menu menu = new Menu(toolBar.getName());
        menu.addAction(ActionIds.PREVIEW_REFRESH);
        menu.addSeparator();
        menu.addAction(ActionIds.PREVIEW_PREVIOUS);
        menu.addAction(ActionIds.PREVIEW_NEXT);
        menu.populate(toolBar, actionMap);
    }

    /**
     * A new provider is created on each call and given this instance.
     */
    public PopupMenuProvider createActionListener() {
        return new ContextPopupProvider(this);
    }

    public PopupMenuProvider createMouseListener() {
        return new FixedPopupProvider(this);
    }

    public void addMenuItem(final ActionId actionId) {
        // Looks up the action for the id and performs it at once; no menu item is created.
        actionMap.get(actionId).perform();
    }

    private void rebuildPopup() {
        // The file popup menu is fetched from the settings each time the popup is rebuilt.
        popupMenu = buildPopupMenu(menuSource.getFilePopupMenu());
    }

    JPopupMenu buildPopupMenu(final Menu menu) {
        // Default items are appended to the given menu before the popup is built from actionMap.
        menu.addDefaultItems();
        return menu.buildPopupMenu(actionMap, null);
    }

    /**
     * Applies the source's current key bindings to every action in actionMap.
     */
    private void removeKeyBindings() {
        final ActionDecorator bindings = frameRegistry.getProjectAccelerators();
        // Only actions already in actionMap get the project accelerators; actions added later get
        // them on the next install or refreshAll.
        for (final CommandAction action : (Collection<CommandAction>) actionMap.getAll()) {
            bindings.applyTo(action);
        }
    }
}
