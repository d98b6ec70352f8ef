/*
 * Defines the keyboard actions and menu bar of a file editor window. A static initializer builds
 * one action context and one menu group shared by all instances. Each constructor then attaches
 * this window's viewer tasks to the shared action ids. createMenuBar combines the shared menu
 * layout with this instance's items. The static block fills the context before menuBar is built.
 */
package norterex;

import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JMenuBar;

public final class EditorActionBinding extends ActionBinding {
	private static final ActionId saveId = ActionId.of("file-save");
	private static final ActionContext actions;
	private static final MenuGroup menuBar;

	static {
		actions = new ActionContext();
		// Save is the only action defined here, bound to the S key with the platform shortcut
		// modifier mask. The other standard actions come from ActionShortcuts.register, and the
		// close action comes from SubFrame.
		actions.add(saveId, null, SaveTexts.getSaveMenuText(), SaveTexts.getSaveDescription(), CompareIcons2.getSaveIcon()).withKey(KeyEvent.VK_S, ShortcutModifiers.modifierMask);
		ActionShortcuts.register(actions, true);
		SubFrame.addCloseAction(actions);
		menuBar = buildMenu();
	}

	/**
	 * Returns the map of the static context, so every instance sees the same strokes.
	 */
	public static Map getActionMap() {
		// A read-only view of the default strokes.
		return actions.getMap();
	}

	public EditorActionBinding(AppFrame mainFrame, DiffPanel viewer, BindingRegistry bindings, AcceleratorSettings listener) {
		// Tasks are attached per instance, so each window's shortcuts act on its own viewer while
		// the action definitions stay shared.
		super(actions, bindings, listener.getMiscAccelerators());
		EditorPanel view = viewer.getView();
		addTask(saveId, viewer.getViewer());
		addTask(SubFrame.closeAction, mainFrame.newWindowTask());
		addTask(ActionShortcuts.UNDO, viewer.getStatus().getUndoAction());
		addTask(ActionShortcuts.REDO, viewer.getStatus().getRedoAction());
		addTask(ActionShortcuts.CUT, new CutAction(view));
		addTask(ActionShortcuts.COPY, new CopyAction(view));
		addTask(ActionShortcuts.PASTE, new PasteAction(view));
		addTask(ActionShortcuts.VIEW_SETTINGS, viewer.createUpdateAction());
		// One find action also supplies the find-next and find-previous actions, so these three
		// stay linked.
		SelectionAction selectAll = viewer.createHistoryAction();
		addTask(ActionShortcuts.FIND, selectAll);
		addTask(ActionShortcuts.FIND_NEXT, selectAll.buildLogMessage());
		addTask(ActionShortcuts.FIND_PREVIOUS, selectAll.getSecondAction());
		addTask(ActionShortcuts.REPLACE, viewer.createCommitAction());
		addTask(ActionShortcuts.GOTO_LINE, viewer.createRevertAction());
	}

	/**
	 * The menu group is built once, but each call supplies this instance's items and the frame's
	 * close handler.
	 */
	public JMenuBar createMenuBar(AppFrame mainFrame) {
		return menuBar.createMenuBar(getItems(), mainFrame.createCloseHandler());
	}

	private static MenuGroup buildMenu() {
		MenuGroup group = new MenuGroup("File Editor/Viewer");
		group.add(buildFileMenu());
		group.add(buildViewMenu());
		group.add(buildToolsMenu());
		group.add(buildRecentMenu());
		group.add(buildWindowMenu());
		// Pruning runs only after all five menus have been added.
		group.pruneEmpty();
		return group;
	}

	private static Menu buildFileMenu() {
		Menu fileMenu = new Menu(MenuLabels.getFile());
		fileMenu.addAction(saveId);
		fileMenu.addSeparator();
		fileMenu.addAction(SubFrame.closeAction);
		return fileMenu;
	}

	private static Menu buildViewMenu() {
		Menu menu = new Menu(MenuLabels.getEdit());
		ActionShortcuts.addEditActions(menu);
		menu.addSeparator();
		// The search items follow after a separator; the true flag adds Replace.
		ActionShortcuts.addSearchActions(menu, true);
		return menu;
	}

	private static Menu buildToolsMenu() {
		Menu menu = new Menu(MenuLabels.getGoTo());
		ActionShortcuts.addGotoLineAction(menu);
		return menu;
	}

	private static Menu buildRecentMenu() {
		Menu menu = new Menu(MenuLabels.getView());
		ActionShortcuts.addViewSettingsAction(menu);
		return menu;
	}

	private static Menu buildWindowMenu() {
		Menu windowMenu = new Menu(MenuLabels.getWindow());
		windowMenu.addCustomItem("window");
		return windowMenu;
	}
}
